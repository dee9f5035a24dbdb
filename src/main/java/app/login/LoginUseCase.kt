/*
 * Logs a customer in by requesting an auth token and, when that succeeds, chaining a request for
 * the customer's details keyed by the customerId inside the token. saveToken writes the token
 * fields to SmilePreferences and LogPrefs before the second request starts, and parseSuccess
 * stores the customer fields later. A failed token response is passed through unchanged, so
 * adaptResponse from ResponseHandler receives either the detail response or the failed token
 * response.
 */
package app.login

import api.response.ResponseHandler
import app.dialog2.InputValidator
import app.logging3.LogPrefs
import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.auth.AuthApi
import com.smile.common.network.auth.UserDetailApi
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import contacts4.ContactsInteractor
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

open class LoginUseCase : ResponseHandler(3), ContactsInteractor {
    override fun login(email: String, password: String): Observable<ViewAction> {
        val tokenRequest: Observable<Response<ResponseBody>> =
            NetworkApiClient.createService(AuthApi::class.java)
                .requestAuthToken(email, password, "3.0")
                .flatMap { response: Response<ResponseBody> ->
                    if (response.isSuccessful) {
                        // Save customer personal information to the preferences
                        val jsonObject = saveToken(response)
                        // The details call runs only after saveToken has stored the token; getLong
                        // throws if customerId is missing, and RxJava emits an exception thrown
                        // inside flatMap as an error instead of an item.
                        return@flatMap NetworkApiClient.createService(UserDetailApi::class.java)
                            .getUserDetail(jsonObject.getLong("customerId").toString(), "id")
                    }
                    Observable.just(response)
                }
        return adaptResponse(tokenRequest)
    }

    /**
     * Expects a JSON string holding a customer object; getString throws if firstName is missing,
     * while the optional keys are written only when present, so values from an earlier login stay
     * in preferences otherwise.
     */
    override fun parseSuccess(success: String): ViewAction {
        //persist user info
        val preferences = SmilePreferences.getInstance()
        val jsonObject = JSONObject(success)
        val customer = jsonObject.getJSONObject("customer")
        preferences.putString("customer_name", customer.getString("firstName"))
        if (customer.has("emailAddress")) {
            preferences.putString("CUSTOMER_EMAIL_KEY", customer.getString("emailAddress"))
        }
        if (customer.has("alternativeContact1")) {
            preferences.putString(
                "ALTERNATE_PHONE",
                customer.getString("alternativeContact1")
            )
        }
        preferences.putString("customer_details", customer.toString())
        if (customer.has("nationalIdentityNumber")) {
            preferences.putString("customer_nin", customer.getString("nationalIdentityNumber"))
        }
        return ViewAction.ViewSuccess(0)
    }

    private fun saveToken(response: Response<ResponseBody>): JSONObject {
        var responsebody: ResponseBody? = null
        var responseStr: String? = null
        responsebody = response.body()
        // string() consumes the body, which can be read only once; responseStr!! then throws if
        // the response had no body.
        responseStr = responsebody?.string()

        // save login timestamp info to the preference
        val jsonObject = JSONObject(responseStr!!).getJSONObject("token")
        val smilePref = SmilePreferences.getInstance()
        smilePref.putString("username", jsonObject.getString("username"))
        smilePref.putLong("customerId", jsonObject.getLong("customerId"))

        //sync logging data
        LogPrefs.setCustomerId(jsonObject.getLong("customerId"))
        LogPrefs.setCustomerName(jsonObject.getString("username"))
        smilePref.putString("tokenUUID", jsonObject.getString("tokenUUID"))
        smilePref.putLong("smileTokenExpiry", jsonObject.getLong("expires"))
        // Without groups in the token, the stored staff flag keeps its previous value.
        if (jsonObject.has("groups")) {
            val groups = jsonObject.getJSONArray("groups")
            val isStaff: Boolean = InputValidator.hasStaffRole(
                SmileApp.appContext, PreferenceUtils.getUserGroups(
                    groups.toString()
                )!!
            )
            smilePref.putBoolean("isuserstaffrole", isStaff)
        }
        return jsonObject
    }
}
