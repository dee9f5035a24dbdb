/*
 * Declares the Retrofit call that checks a user-entered OTP against a mobile number, posting both
 * under the JSON keys mobileNumber and otp.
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
 * Verify OTP API
 */
interface OtpVerificationApi {
    data class OTPKey(@SerializedName("mobileNumber") private val mobileNumber : String, @SerializedName("otp") val otp : String)
    /**
     * Same X-token header and absolute host as the send call.
     */
    @Headers("X-token: <X_TOKEN>")
    @POST("https://otp.example/sra/verifyotp")
    fun verifyOtp(@Body otpKey: OTPKey) : Observable<Response<ResponseBody>>
}
