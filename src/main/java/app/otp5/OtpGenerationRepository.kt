/*
 * Requests an activation code for an email address and turns the server's text reply into a
 * ViewAction through the inherited response handling.
 */
package app.otp5

import api.response.ResponseHandler
import io.reactivex.rxjava3.core.Observable
import app.locale.LocalizedText
import app.otp.model.ViewAction
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpGenerationRegistrationApi
import com.smile.main.SmileApp
import org.json.JSONException

class OtpGenerationRepository : ResponseHandler() {
    fun requestOtpByEmail(userEmail: String): Observable<ViewAction> {
        return adaptResponse(NetworkApiClient.createService(OtpGenerationRegistrationApi::class.java).sendActivationCode(userEmail))
    }

    @Throws(JSONException::class)
    override fun parseBody(response: String?): ViewAction {
        // A reply containing SUCCESS goes to parseSuccess; every other reply becomes the
        // not-registered error with code 1.
        if (response!!.contains("SUCCESS")) {
            return parseSuccess(response)
        }
        return ViewAction.ViewError(LocalizedText.getLocalizedString(SmileApp.get(), R.string.error_message_not_registered), 1)
    }
}
