/*
 * Submits a new password together with customer details taken from MemoryCache and maps the reply
 * to ViewAction values. The cached customer id, phone number and PIN code are read only once, when
 * the repository is constructed. It therefore has to be created after those entries are stored,
 * and it never sees later cache changes. submitPassword runs the call on the IO scheduler, starts
 * with ViewReset and delivers results on the main thread.
 */
package app.password

import app.dialog2.MemoryCache
import app.locale.LocalizedText
import app.logging.Logger
import app.otp.model.ViewAction
import app.presenter2.ReportInteractor
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.ErrorDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.recover.SetPasswordApi
import com.smile.main.SmileApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class SetPasswordRepository : ReportInteractor {
    private var customerId: String?
    private var userPhoneNumber: String?
    private var pinCode: String?

    init {
        // A missing key leaves the field null, and that null goes into the request body.
        customerId = MemoryCache.getInstance().get<String>("CUSTOMER_ID_KEY")
        userPhoneNumber = MemoryCache.getInstance().get<String>("USER_PHONE_NUMBER_KEY")
        pinCode = MemoryCache.getInstance().get<String>("PIN_CODE_KEY")
    }

    override fun submitPassword(inputData: SetPasswordViewState): Observable<ViewAction> {
        // Nothing here compares the two passwords; both are sent exactly as entered.
        val requestBody = SetPasswordApi.SetPasswordRequestBody(customerId, userPhoneNumber, pinCode, inputData.newPassword, inputData.confirmPassword)
                return NetworkApiClient.createService(SetPasswordApi::class.java)
                .setPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .map{ response -> parseResponse(response) }
                .cast(ViewAction::class.java)
                .onErrorReturn {throwable ->
                    if(NetworkUtils.isNetworkError(throwable)) {
                        // Network failures map to code 9 and other throwables to code 8. Each gets
                        // the generic message unless the text parses as SRAError JSON.
                        parseError(errorCode = 9)
                    } else {
                        parseError(throwable.message,8)
                    }
                }
                .startWithItem(ViewAction.ViewReset)
                .observeOn(AndroidSchedulers.mainThread())

    }
    private fun parseResponse(response: Response<ResponseBody>) : ViewAction {
        val responseCode = response.code()
        // Any status other than 200 becomes code 2, carrying the server's SRAError description
        // when present.
        return when(responseCode) {
            200 -> validateResponse(response.body()?.string())
            else -> parseError(response.errorBody()?.string(), 2)
        }
    }

    /**
     * Parses the same way as in ResendOtpRepository: errorDesc comes from the SRAError object,
     * with generic localized text if parsing fails.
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
     * Any non-empty body counts as success without its content being parsed, while an empty or
     * null body gives code 1.
     */
    private fun validateResponse(responseJson: String?): ViewAction {
        return try {
            if (responseJson.isNullOrEmpty()) {
                Logger.log("Empty JSON")
                ViewAction.ViewError(code = 1)
            } else {
                ViewAction.ViewSuccess(0)

            }
        } catch (e: Exception) {
            Logger.logError(e, "Invalid JSON")
            ViewAction.ViewError(code = 1)
        }

    }
}
