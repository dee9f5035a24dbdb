package com.smile.common.network.otp

import Hb.o_2
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import pd.F_2
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Send OTP request
 */
interface OtpGenerationApi {
    /**
     * Gson also serializes the private "from" field, so both keys are sent
     */
    data class resentOTP(@SerializedName("from") private val from : String, @SerializedName("to") val to : String)
    /**
     * The absolute URL below overrides the Retrofit base URL
     */
    @Headers("X-token: <X_TOKEN>")
    @POST("https://otp.example/sra/sendotp")
    fun sendOtp(@Body resendOTP: resentOTP ) : o_2<F_2<ResponseBody>>
    data class SendOTP(private  val  resentotp: resentOTP?){

    }
}
