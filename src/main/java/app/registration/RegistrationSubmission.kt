/*
 * Sends the final user registration by combining the OTP code with customer and credential values
 * cached earlier.
 */
package app.registration

import io.reactivex.rxjava3.core.Observable
import app.dialog2.MemoryCache
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.register.UserRegistrationApi

/**
 * Each default reads MemoryCache at construction time, so RegisterUseCase must already have stored
 * the values. A cached value that is not a String makes the cast throw.
 */
class RegistrationSubmission(private val customerId: String? = MemoryCache.getInstance().get(
    "CUSTOMER_ID_KEY") as String?,
                             private var phoneNumber: String? = MemoryCache.getInstance().get(
                                 "USER_PHONE_NUMBER_KEY") as String?,
                             private val password: String? = MemoryCache.getInstance().get(
                                 "PASSWORD_KY") as String?,
                             private var confirmPassword: String? = MemoryCache.getInstance().get(
                                 "CONFIRM_PASSWORD_KEY") as String?) {

    /**
     * The request is created but not scheduled, so the subscriber decides the threads, and nothing
     * is sent until subscription.
     */
    fun submitRegistration(otpCode: String): Observable<*> {
        val body = UserRegistrationApi.UserRegistrationRequestBody(
            customerId,
            phoneNumber,
            otpCode,
            password,
            confirmPassword
        )
        return NetworkApiClient.createService(UserRegistrationApi::class.java)
            .registerUser(body)
    }

    /**
     * Returns true only when both passwords are non-null and non-empty; it does not check that
     * they match.
     */
    fun hasPasswords(): Boolean {
        return !(password.isNullOrEmpty() || confirmPassword.isNullOrEmpty())
    }

}
