/*
 * Declares the Retrofit call that registers a user by OTP, posting the same five fields as the
 * password-set request to a registerbyotp path and returning the raw HTTP response.
 */
package com.smile.common.network.register

import io.reactivex.rxjava3.core.Observable
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API for user registration
 */
interface UserRegistrationApi {

    /**
     * otpCode is sent under the JSON key "key", not "otp".
     */
    data class UserRegistrationRequestBody(
            @SerializedName("customerId") private val customerId: String?,
            @SerializedName("identity") private val identity: String?,
            @SerializedName("key") private val otpCode: String?,
            @SerializedName("newPassword") private val newPassword: String?,
            @SerializedName("confirmPassword") private val confirmPassword: String?)

    /**
     * No-Authorization: true is only a header here; any effect depends on how the HTTP client
     * handles it.
     */
    @Headers(
            "No-Authorization: true",
            "Content-Type: application/x-www-form-urlencoded")
    /**
     * Relative path; the Retrofit base URL supplies the host.
     */
    @POST("auth/1/registerbyotp")
    fun registerUser(@Body userRegRequest: UserRegistrationRequestBody) : Observable<Response<ResponseBody>>
}
