/*
 * Looks up a customer by a normalized username, caches the returned details, and then asks for an
 * OTP, turning every outcome into a stream of ViewAction values. resendOtp runs the lookup on the
 * IO scheduler and passes the reply to parseResponse. That method either stores the details
 * through saveUserDetails or builds an error through parseError. The stream always starts with
 * ViewReset and is observed on the main thread.
 */
package app.password

import android.content.Context
import app.dialog2.InputValidator
import app.dialog2.MemoryCache
import app.locale.LocalizedText
import app.logging.Logger
import app.otp.model.ViewAction
import app.otp3.OtpRepository
import app.presenter2.LogInteractor
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.ErrorDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpGenerationApi
import com.smile.common.network.userdetails_without_token.GetUserDetailsApi
import com.smile.main.SmileApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ResendOtpRepository(val context: Context) : LogInteractor {
    private val requestHandler = OtpRepository()
    private var mobileNumber = ""
    /**
     * The value set in resendOtp is the one saveUserDetails later caches under USERNAME_KEY, so
     * both methods rely on this instance's state.
     */
    private var userName = ""
    override fun resendOtp(smileUserName: String, gsmMobileNumber: String): Observable<ViewAction> {
        // The pattern is anchored at the start, so only a leading country prefix changes:
        // "+2348012345678" and "2348012345678" both become "08012345678".
        val countryCode = Regex("^(\\+234|234)")
        val replaceValue = "0"
        // The pattern is applied as a regular expression
        userName = smileUserName.replace(countryCode, replaceValue)

        return NetworkApiClient.createService(GetUserDetailsApi::class.java)
                .getSmileCustomer(userName)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.isSuccessful) {
                        // On 200 the user details are cached. An error result is emitted as is.
                        val result = parseResponse(response)
                        // A caching failure ends the chain here, so no OTP is requested.
                        if (result is ViewAction.ViewError) {
                            return@flatMap Observable.just(result)
                        }
                        // An OTP is requested only when this check passes; otherwise the stream
                        // emits a ViewError with code 6.
                        val isEmail = InputValidator.isNumberRegistered(gsmMobileNumber)
                        val customerId = MemoryCache.getInstance().get<String>("CUSTOMER_ID_KEY")
                        val request = OtpGenerationApi.resentOTP("2340000000000", gsmMobileNumber)
                        if(isEmail) {
                            // The OTP request's observable takes the place of the details response
                            // in the flattened stream.
                            requestHandler.requestOtp(request)
                        } else {
                            Observable.just(response).map {
                                // A plain message string is not JSON, so parseError returns its
                                // generic localized text with code 6.
                                parseError(context.getString(R.string.enter_phone_email),6)
                            }
                        }

                    } else {
                        // Any non-2xx reply reports code 2, using the server's SRAError
                        // description when the error body holds one.
                        Observable.just(response).map {
                            parseError(it.errorBody()?.string(),2)
                        }
                    }
                }
                .cast(ViewAction::class.java)
                .onErrorReturn {throwable ->
                    if(NetworkUtils.isNetworkError(throwable)) {
                        // With no body passed, network failures get code 9 and the generic
                        // message.
                        parseError(errorCode = 9)
                    } else {
                        // Any other throwable gets code 1, and its message is used only if it
                        // parses as SRAError JSON.
                        parseError(throwable.message,1)
                    }
                }
                .startWithItem(ViewAction.ViewReset)
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Only exactly 200 caches the details. Any other 2xx code reads errorBody, which Retrofit
     * leaves null on a successful reply, so it yields the generic message with code 2.
     */
    private fun parseResponse(response: Response<ResponseBody>) : ViewAction {
        val responseCode = response.code()
        return when(responseCode) {
            200 -> saveUserDetails(response.body()?.string())
            else -> parseError(response.errorBody()?.string(), 2)
        }
    }

    /**
     * Expects a body like {"SRAError": {...}} and reads errorDesc from it with Gson. A null
     * errorDesc becomes an empty message, and null, non-JSON or SRAError-less input falls back to
     * the generic localized text; errorCode passes through unchanged.
     */
    private fun parseError(errorMessage: String? = "", errorCode: Int): ViewAction {
        return try {
            val sraError = JSONObject(errorMessage)
            val errorString = sraError.getJSONObject("SRAError").toString()
            val errorDescription = GsonBuilder().create().fromJson(errorString, ErrorDto::class.java).errorDesc
            ViewAction.ViewError(if (errorDescription == null) "" else errorDescription, errorCode)
        } catch (e: Exception) {
            val localizedString = LocalizedText.getLocalizedString(SmileApp.get(), R.string.general_fetching_issue)
            ViewAction.ViewError(localizedString, errorCode)
        }
    }

    /**
     * The cache is cleared before writing. If customerId, alternativeContact1 or
     * alternativeContact2 is missing, getString throws after the clear, leaving only the entries
     * already put, and the result is ViewError code 1.
     */
    private fun saveUserDetails(responseJSON: String?): ViewAction {
        return try {
            // An empty or null body counts as a failure with code 1 and leaves the cache
            // untouched.
            if (responseJSON.isNullOrEmpty()) {
                return ViewAction.ViewError(code = 1)
            }
            val response = JSONObject(responseJSON)
            MemoryCache.getInstance().clear()
            MemoryCache.getInstance().put("USERNAME_KEY", userName)
            MemoryCache.getInstance().put("CUSTOMER_ID_KEY", response.getString("customerId"))

            MemoryCache.getInstance().put("GSM_NUMBER_1_KEY", response.getString("alternativeContact1"))
            MemoryCache.getInstance().put("GSM_NUMBER_2_KEY", response.getString("alternativeContact2"))
            ViewAction.ViewSuccess(0)

        } catch (e: Exception) {
            Logger.logError(e, "Invalid JSON")
            ViewAction.ViewError(code = 1)
        }

    }
}
