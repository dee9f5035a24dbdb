/*
 * Looks up customer details for the entered id on an IO thread and delivers the outcome as
 * ViewAction items on the main thread. A 200 response stores credentials and contact fields in
 * MemoryCache, where the later registration step reads them. Error bodies and thrown errors are
 * searched for an "SRAError" object and turned into ViewError. The stream always emits ViewReset
 * first, and errors become items instead of ending the stream with an error.
 */
package app.registration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dialog2.JsonUtils
import app.dialog2.MemoryCache
import app.locale.LocalizedText
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.ErrorDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.userdetails_without_token.GetUserDetailsApi
import com.smile.main.SmileApp
import app.logging4.Logger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import userstate.UserInteractor

class RegisterUseCase : UserInteractor {

    override fun execute(inputData: RegisterViewState): Observable<ViewAction> {
        return NetworkApiClient.createService(GetUserDetailsApi::class.java)
                .getSmileCustomer(inputData.id)
                .subscribeOn(Schedulers.io())
                .map {
                    // Any exception thrown here, including a ClassCastException from reading the
                    // body, moves to onErrorReturn below.
                    handleResponse(it, inputData)
                }
                .cast(ViewAction::class.java)
                .onErrorReturn { throwable ->
                    if (NetworkUtils.isNetworkError(throwable)) {
                        parseError("",
                                   9)
                    } else {
                        // RuntimeException maps to code 2 and any other throwable to code 1. The
                        // exception message is then parsed as JSON, so a plain-text message falls
                        // through to the localized internal-server-error text.
                        var error: Int = if (throwable is RuntimeException) 2 else 1
                        parseError(throwable.message,
                                   error)
                    }
                }
                .startWithItem(ViewAction.ViewReset)
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun parseError(jsonString: String?, code: Int): ViewAction {
        Logger.debug(jsonString)

        // Null or empty input returns early with a ViewError that carries code 1 and no message.
        return if (jsonString.isNullOrEmpty())
        {
            Logger.debug("Empty JSON")
            ViewAction.ViewError(code = 1)
        }
        else {
            try {
                val rootObject =
                        JsonUtils.parseObject(jsonString)
                // If the "SRAError" object is missing or the text is not JSON, an exception is
                // thrown and the catch below supplies the localized fallback message.
                val jsonErrorObject = rootObject.getJSONObject("SRAError")

                val gson = GsonBuilder().create()
                val errorDto =
                        gson.fromJson(jsonErrorObject.toString(),
                                      ErrorDto::class.java)
                // A null errorDesc becomes an empty message while the caller's code is kept.
                ViewAction.ViewError(errorDto.errorDesc ?: "", code)
            } catch (ex: Exception) {
                val errorMessage = LocalizedText.getLocalizedString(
                        SmileApp.appContext,
                        R.string.internal_server_error)
                ViewAction.ViewError(errorMessage, code)
            }
        }
    }

    private fun handleResponse(response: Response<*>, inputData: RegisterViewState): ViewAction {
        val resultCode = response.code()

        // Only status 200 counts as success; any other status, such as 201 or 404, goes to the
        // error path with code 2.
        return if (resultCode == 200) {
            val responseBody = response.body() as ResponseBody?
            saveUserDetails(responseBody?.string(),
                            inputData)
        } else {
            val errorBody = response.errorBody()
            // A missing error body becomes "", which yields ViewError code 1 instead of 2.
            parseError(errorBody?.string() ?: "",
                       2)
        }
    }

    fun saveUserDetails(jsonString: String?, inputData: RegisterViewState): ViewAction {
        return try {
            if (jsonString.isNullOrEmpty()) {
                Logger.debug("Empty JSON")
                // Returning inside try skips the cache work below, so an empty body leaves
                // MemoryCache untouched.
                return ViewAction.ViewError(code = 1)
            }

            // The body is parsed before the cache is cleared, so malformed JSON keeps the old
            // cache. A missing key found after the clear leaves only the entries written before
            // it.
            val jsonRootObject = JSONObject(jsonString)
            MemoryCache.getInstance().clear()

            // RegistrationSubmission reads these key names back, including the "PASSWORD_KY"
            // spelling, so both places must stay identical.
            MemoryCache.getInstance().put("USERNAME_KEY",
                inputData.id)
            MemoryCache.getInstance().put("PASSWORD_KY",
                inputData.password)
            MemoryCache.getInstance().put("CONFIRM_PASSWORD_KEY",
                inputData.confirmPassword)
            // The integer is stored as text, for example 42 becomes "42", because
            // RegistrationSubmission casts the cached value to String?.
            MemoryCache.getInstance().put("CUSTOMER_ID_KEY",
                jsonRootObject.getInt("customerId").toString())
            MemoryCache.getInstance().put("GSM_NUMBER_1_KEY",
                jsonRootObject.getString("alternativeContact1"))
            MemoryCache.getInstance().put("GSM_NUMBER_2_KEY",
                jsonRootObject.getString("alternativeContact2"))

            Logger.verbose(jsonString)
            // Success is reported only after every cache write has finished without throwing.
            ViewAction.ViewSuccess(0)
        } catch (ex: Exception) {
            Logger.error(ex,
                         "Invalid JSON")
            ViewAction.ViewError(code = 1)
        }
    }
}
