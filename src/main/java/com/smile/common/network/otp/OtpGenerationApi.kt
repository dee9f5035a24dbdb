/*
 * Defines the Retrofit call that asks the OTP service to send a code, posting a from/to body and
 * returning the raw HTTP response.
 */
package com.smile.common.network.otp

import io.reactivex.rxjava3.core.Observable
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Send OTP request
 */
interface OtpGenerationApi {
    data class resentOTP(@SerializedName("from") private val from : String, @SerializedName("to") val to : String)
    @Headers("X-token: <X_TOKEN>")
    @POST("https://otp.example/sra/sendotp")
    fun sendOtp(@Body resendOTP: resentOTP ) : Observable<Response<ResponseBody>>
    data class SendOTP(private  val  resentotp: resentOTP?){

    }
}
