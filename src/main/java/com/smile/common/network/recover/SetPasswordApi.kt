/*
 * Declares the Retrofit call that sets a new password once an OTP is confirmed, sending the
 * customer id, identity, OTP code and both password entries.
 */
package com.smile.common.network.recover

import io.reactivex.rxjava3.core.Observable
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Set password after OTP confirmation
 */
interface SetPasswordApi {

    /**
     * otpCode is sent under the JSON key "key"; with default Gson settings, null fields are left
     * out of the body.
     */
    data class SetPasswordRequestBody(
        @SerializedName("customerId") private val customerId: String?,
        @SerializedName("identity") private val identity: String?,
        @SerializedName("key") private val otpCode: String?,
        @SerializedName("newPassword") private val newPassword: String?,
        @SerializedName("confirmPassword") private val confirmPassword: String?)

    @Headers(
            "Content-Type: application/x-www-form-urlencoded")
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("auth/1/changepwdbyotp")
    fun setPassword(@Body setPasswordRequest: SetPasswordRequestBody) : Observable<Response<ResponseBody>>
}
