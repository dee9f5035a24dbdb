/*
 * Sends an OTP request and turns the outcome into a stream of view actions: a reset first, then
 * one success or one error. The request's phone number is normalised and kept in a field. It is
 * written to the memory cache only when a 200 response has a non-empty body. The network call runs
 * on the IO scheduler, and every action, including the reset, is delivered on the Android main
 * thread.
 */
package app.otp3

import app.dialog2.MemoryCache
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError
import app.otp.model.ViewAction.ViewReset
import app.otp.model.ViewAction.ViewSuccess
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpGenerationApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OtpRepository {

    private var phoneNumber = ""

    fun requestOtp(requestBody: OtpGenerationApi.resentOTP): Observable<ViewAction> {
        // Stored before the call so that buildResultFromBody can cache it on success; each new
        // request overwrites it.
        phoneNumber = requestBody.to.withCountryCode()

        return NetworkApiClient.createService(OtpGenerationApi::class.java)
            .sendOtp(requestBody)

            .subscribeOn(Schedulers.io())

            .map { it.parseResponse() }

            .cast(ViewAction::class.java)

            .onErrorReturn {
                // Network failures map to code 9. Any other failure maps to code 2, and it carries
                // a message only when it is a RuntimeException.
                if (NetworkUtils.isNetworkError(it)) {
                    toErrorResult(code = 9)
                } else {
                    val message = if (it is RuntimeException) {
                        it.message
                    } else {
                        ""
                    }
                    toErrorResult(message, 2)
                }
            }

            .startWithItem(ViewReset)

            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun Response<*>.parseResponse(): ViewAction {
        // Only status 200 reads the body. Any other status gives code 2 with the error body text,
        // or with an empty message when there is no error body.
        return if (code() == 200)
            (body() as ResponseBody?)
                ?.string()
                .buildResultFromBody()
        else
            toErrorResult(
                errorBody()
                    ?.string(),
                2
            )

    }

    // Prefixes the country code for ten-digit numbers of non-guest users
    private fun String.withCountryCode(): String {
        // If the flag is missing, the user counts as not a guest.
        val isGuest = MemoryCache
            .getInstance()
            .get("is_guest")
                as Boolean? ?: false


        // For example, 8012345678 for a non-guest becomes 2348012345678. An eleven-digit number,
        // or any guest's number, is left as it is.
        return if (length == 10 && !isGuest)
            "234$this"
        else
            this

    }

    /**
     * A null message becomes empty, so ViewError always gets a string.
     */
    private fun toErrorResult(message: String? = "", code: Int): ViewAction =
        ViewError(message ?: "", code)

    private fun String?.buildResultFromBody(): ViewAction =
        try {
            val data = this ?: ""
            // A missing or empty body gives code 1. Any non-empty body counts as success without
            // being parsed.
            if (data.isEmpty()) {
                ViewError(code = 1)
            } else {
                MemoryCache
                    .getInstance()
                    .put("USER_PHONE_NUMBER_KEY", phoneNumber)
                ViewSuccess(10)
            }

        } catch (e: Exception) {
            // Any exception in this block is logged and reported as code 1 instead of reaching the
            // stream.
            Logger.d(e, "Invalid JSON")
            ViewError(code = 1)
        }
}
