/*
 * Variant of the registration verifier that calls loginWithApiKey instead of login, reusing the
 * parent's reply parsing.
 */
package app.otp5

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.otp.OtpRegistrationVerificationApi
import com.smile.common.preferences.SmilePreferences

class VoiceOtpRepository : OtpRegistrationRepository() {
    override fun verifyRegistrationOtp(phoneNumber: String, otpCode: String): Observable<ViewAction> {
        // Keeps the code both in the inherited otp field and in preferences under voice_otp before
        // sending.
        otp = otpCode
        SmilePreferences.requireInstance().putString("voice_otp", otp)
        return adaptResponse(NetworkApiClient
                .createService(OtpRegistrationVerificationApi::class.java)
                .loginWithApiKey(phoneNumber, otpCode))
    }
}
