/*
 * Verifies an OTP against a remote API and turns the HTTP response into a stream of ViewAction
 * values for the UI. verifyOtp caches the entered code and reads the status code and both bodies
 * once into ResponseData. It then either submits registration or checks the body for an "otp"
 * field. parseStatusCode and parseErrorBody turn JSON into numbers and error actions, falling back
 * to -1 or the raw text when parsing fails. The stream starts with ViewReset, does its work on the
 * io scheduler, delivers on the main thread and turns any upstream error into a ViewError.
 */
package app.otp3

import io.reactivex.rxjava3.core.Observable

import app.dialog2.MemoryCache
import app.otp.model.ViewAction
import app.registration.RegistrationSubmission

import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpVerificationApi

import app.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONObject

class OtpVerificationRepository {
    /**
     * The message comes from SRAError.errorDesc. If SRAError has no errorDesc, the whole body is
     * the message. If the JSON cannot be parsed or lacks SRAError, the raw body is used, or an
     * empty string for null. The error code is always kept.
     */
    private fun parseErrorBody(errorBody: String?, errorCode: Int): ViewAction {
        return try {
            val errorJson = JSONObject(errorBody).getJSONObject("SRAError")
            val message = if (errorJson.has("errorDesc")) {
                errorJson.getString("errorDesc")
            } else {
                errorBody
            }
            ViewAction.ViewError(message ?: "", errorCode)
        } catch (error: Exception) {
            ViewAction.ViewError(errorBody ?: "", errorCode)
        }
    }

    /**
     * Returns -1 for null or empty input, unparsable JSON, a missing otp_status, or any status
     * outside the listed set; for example, otp_status 300 yields -1.
     */
    private fun parseStatusCode(json: String?): Int {
        val safeJson = json ?: ""
        if (safeJson.isEmpty()) {
            Logger.debug("Empty JSON")
            return -1
        }
        return try {
            Logger.verbose(safeJson)
            val root = JSONObject(safeJson)
            // Only the known OTP status codes are passed through
            when (val status = root.getInt("otp_status")) {
                -100,
                100,
                200,
                404 -> status
                else -> -1
            }
        } catch (error: Exception) {
            Logger.d(error, "Invalid JSON")
            -1
        }
    }

    fun verifyOtp(responseOtp: OtpVerificationApi.OTPKey): Observable<ViewAction> {
        val registrationSubmission = RegistrationSubmission()
        return NetworkApiClient.createService(OtpVerificationApi::class.java)
            .verifyOtp(responseOtp)
            .flatMap { apiResponse ->
                MemoryCache.getInstance().put("PIN_CODE_KEY", responseOtp.otp)
                // The bodies are read into strings once here, since a response body stream can be
                // consumed only once; both branches below reuse these copies.
                val responseData = ResponseData(
                    apiResponse.code(),
                    apiResponse.errorBody()?.string(),
                    apiResponse.body()?.string()
                )
                // Registration is submitted only when passwords exist, apiResponse.isSuccessful holds and
                // otp_status is 100; every other response takes the plain check below.
                if (registrationSubmission.hasPasswords() && apiResponse.isSuccessful
                    && parseStatusCode(responseData.dataBody) == 100
                ) {
                    registrationSubmission.submitRegistration(responseOtp.otp)
                        .map {
                            // The value emitted by submitRegistration is ignored, and success
                            // depends only on the OTP response code. A 201 response therefore
                            // becomes error code 7 with an empty message.
                            if (responseData.code == 200) {
                                ViewAction.ViewSuccess(0)
                            } else {
                                parseErrorBody(responseData.errorBody, 7)
                            }
                        }
                } else {
                    Observable.just(responseData).map {
                        if (it.code == 200) {
                            val dataBody = it.dataBody ?: ""
                            if (dataBody.isEmpty()) {
                                ViewAction.ViewError(code = 1)
                            } else {
                                try {
                                    val jsonObj = JSONObject(dataBody)
                                    // This only checks that an integer "otp" field exists and
                                    // discards its value; a missing or non-numeric field yields
                                    // error code 1.
                                    jsonObj.getInt("otp")
                                    ViewAction.ViewSuccess(0)
                                } catch (error: Exception) {
                                    Logger.d(error, "Invalid JSON")
                                    ViewAction.ViewError(code = 1)
                                }
                            }
                        } else {
                            parseErrorBody(it.errorBody, 2)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .cast(ViewAction::class.java)
            .onErrorReturn {
                // Passing an empty body makes the JSON parse fail, so the result is an empty
                // message with code 9. Checked exceptions also get an empty message, with code 1.
                if (NetworkUtils.isNetworkError(it)) {
                    parseErrorBody("", 9)
                } else {
                    val message = if (it is RuntimeException) it.message else ""
                    parseErrorBody(message, 1)
                }
            }
            .startWithItem(ViewAction.ViewReset)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Holds the HTTP status code together with the error and success bodies, already read into
     * strings.
     */
    data class ResponseData(val code: Int, val errorBody: String?, val dataBody: String?)
}
