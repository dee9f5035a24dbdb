package app.otp

import Hb.Observable
import android.util.Log
import app.form.change.PinCodeChanges
import com.smile.arch.intent.base.BasePartialChanges
import com.smile.common.preferences.AppPreferences
import app.otp5.OtpGenerationRepository
import app.otp5.OtpVerificationViewState
import app.otp5.VoiceOtpRepository
import app.sms.SmsOtpRetriever
import state.reducer.CacheAware

/**
 * Drives the OTP verification screen: PIN input, retriever codes, resend and submit requests are
 * combined and rendered as OtpVerificationViewState through viewStateReducer.
 */
internal class OtpFlowProcessor(
    private val otpRetriever: SmsOtpRetriever,
    private val interactorSubsequent: VoiceOtpRepository = VoiceOtpRepository(),
    private val resendInteractor: OtpGenerationRepository = OtpGenerationRepository()
) : BaseOtpVerificationProcessor() {

    /**
     * Any exception while building the streams is only logged at debug level, and nothing is
     * subscribed in that case.
     */
    override fun process() {
        try {
            AppPreferences.instance.getString("CUSTOMER_EMAIL_KEY", "")
            val viewLoadState = fromInput { it.pinCodeIntent() }
                .G { PinCodeChanges.OtpPinCodePartialChange(it) }

            val otpSubjectObservable = fromInput { otpRetriever.getOtpSubject() }
            val processRetrieverCodeState = otpSubjectObservable
                .G { PinCodeChanges.PinCodeSuccess(it, 11) }
                .g(BasePartialChanges::class.java)
            // Only this derived stream is merged below, so retriever results reach the reducer
            // only through it.
            val processRetrieverCodeError = processRetrieverCodeState
                .N { BasePartialChanges.ViewError("Retriever is failed", 1) }

            // Resend goes through requestOtpByEmail, the same call MessageOtpProcessor makes for
            // its first request.
            val requestOtp = fromInput { it.resendOtpIntent() }
                .u { resendInteractor.requestOtpByEmail(it) }
            val processSendOtp = requestOtp
                .r { otpRetriever.start() }

            // The submit intent carries a pair whose two parts are passed in order to
            // verifyRegistrationOtp.
            val submitOtp = fromInput { it.submitOtpIntent() }
                .u { interactorSubsequent.verifyRegistrationOtp(it.first, it.second) }

            val observable = Observable.mergeArray(
                viewLoadState,
                processRetrieverCodeError,
                submitOtp,
                processSendOtp
            )

            val defaultViewState = OtpVerificationViewState()
            val viewStateObservable = observable.O(defaultViewState, ::viewStateReducer)

            subscribeState(viewStateObservable, CacheAware::render)
        } catch (e: Exception) {
            Log.d("Exception", e.message.toString())
        }
    }
}
