/*
 * Sends a phone number and OTP to the verification API and maps the reply into a ViewAction.
 * parseBody screens the raw reply first and passes the rest to the inherited parser. parseSuccess
 * stores the returned account settings in SmilePreferences before deferring to the parent.
 * verifyRegistrationOtp records the code in otp before issuing the request, and subclasses can
 * override it to call a different endpoint.
 */
package app.otp5

import api.response.ResponseHandler
import io.reactivex.rxjava3.core.Observable
import app.dialog2.JsonUtils
import app.locale.ResourceHelper
import app.otp.model.ViewAction
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpRegistrationVerificationApi
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import org.json.JSONException

open class OtpRegistrationRepository : ResponseHandler() {

    /**
     * Holds the latest submitted code; it is set in verifyRegistrationOtp or the subclass
     * override, and reading it before either call throws.
     */
    protected lateinit var otp: String

    @Throws(JSONException::class)
    override fun parseSuccess(success: String): ViewAction {

        val json = JsonUtils.parseObject(success)
        val loginResponse = json.toString()

        // The check runs on the whole serialized object, so a key or value containing error, such
        // as {"error":"x"}, yields code 2 and stores nothing.
        if (loginResponse.contains("error")) {
             return ViewAction.ViewError(ResourceHelper.getString(SmileApp.get(), R.string.otp_not_matching), 2)
        } else {
            // Walks options.accounts.account; any missing key throws JSONException, which this
            // method declares.
            val options = json.getJSONObject("options")
            val accounts = options.getJSONObject("accounts")
            val account = accounts.getJSONObject("account")

            SmilePreferences.requireInstance().putString("sip_username", account.getString("username"))
            SmilePreferences.requireInstance().putString("sip_password", account.getString("password"))
            SmilePreferences.requireInstance().putString("SIP_domain", account.getString("SIP_domain"))
            SmilePreferences.requireInstance().putString("SIP_outbound_proxy", account.getString("SIP_outbound_proxy"))
            SmilePreferences.requireInstance().putString("SIP_use_outbound_proxy", account.getString("SIP_use_outbound_proxy"))
            SmilePreferences.requireInstance().putString("SIP_transport_type", account.getString("SIP_transport_type"))
            SmilePreferences.requireInstance().putString("SIP_keep_alive_timeout", account.getString("SIP_keep_alive_timeout"))
        }

        //Reading preference data
        val savedUserName =  SmilePreferences.requireInstance().getString("sip_username", "sip_username")
        val savedUserPwd =  SmilePreferences.requireInstance().getString("sip_password", "sip_password")
        val savedSIP_domain =  SmilePreferences.requireInstance().getString("SIP_domain", "SIP_domain")
        val savedSIP_outbound_proxy =  SmilePreferences.requireInstance().getString("SIP_outbound_proxy", "SIP_outbound_proxy")
        val savedSIP_use_outbound_proxy =  SmilePreferences.requireInstance().getString("SIP_use_outbound_proxy", "SIP_use_outbound_proxy")
        val savedSIP_transport_type =  SmilePreferences.requireInstance().getString("SIP_transport_type", "SIP_transport_type")
        val savedSIP_keep_alive_timeout =  SmilePreferences.requireInstance().getString("SIP_keep_alive_timeout", "SIP_keep_alive_timeout")


        // Once the account is stored, the parent class produces the returned action.
        return super.parseSuccess(success)

    }

    /**
     * Any error the handler reports maps to the not-registered message while keeping the given
     * error code.
     */
    override fun getErrorResponse(errorCode: Int, errorMessage: String?): ViewAction =
            ViewAction.ViewError(
                    ResourceHelper.getString(SmileApp.get(), R.string.error_message_not_registered),
                    errorCode
            )

    @Throws(JSONException::class)
    override fun parseBody(response: String?): ViewAction {
        // Null or empty replies fall through to the code-1 error below; a body containing ErrorMsg
        // becomes code 2, and any other body goes to the parent parser.
        response?.let { response.takeIf { it.isNotEmpty() }?.apply {
            return if (contains("ErrorMsg")) ViewAction.ViewError(ResourceHelper.getString(SmileApp.get(), R.string.otp_not_matching), 2)
            else super.parseBody(this)
        }  }
        return ViewAction.ViewError(ResourceHelper.getString(SmileApp.get(), R.string.error_message_not_registered), 1)
    }

    /**
     * Stores the code in otp, then passes phone and code to the login endpoint.
     */
    open fun verifyRegistrationOtp(phoneNumber: String, otpCode: String): Observable<ViewAction> = otpCode.apply {
        otp = this
    }.let { input ->
        adaptResponse(NetworkApiClient
                .createService(OtpRegistrationVerificationApi::class.java)
                .login(phoneNumber, input))
    }

}
