/*
 * Builds the OTP verification screen's state stream from four sources: typed PIN changes, codes
 * pushed by the SMS retriever, resend clicks that request a new code, and submit events that
 * verify the code. All actions are merged, folded from an empty OtpVerificationViewState with
 * viewStateReducer, and rendered through OtpView.renderViewState.
 */
package app.otp

import io.reactivex.rxjava3.core.Observable
import android.util.Log
import app.form.change.PinCodeChanges
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.preferences.SmilePreferences as AppPreferences
import app.otp5.OtpGenerationRepository
import app.otp3.OtpVerificationViewState
import app.otp5.VoiceOtpRepository
import app.sms.SmsOtpRetriever

internal class OtpFlowProcessor(
    private val otpRetriever: SmsOtpRetriever,
    private val interactorSubsequent: VoiceOtpRepository = VoiceOtpRepository(),
    private val resendInteractor: OtpGenerationRepository = OtpGenerationRepository()
) : OtpProcessor() {

    override fun process() {
        try {
            AppPreferences.getInstance().getString("CUSTOMER_EMAIL_KEY", "")
            val viewLoadState = fromInput { it.pinCodeChanges() }
                .map { PinCodeChanges.OtpPinCodePartialChange(it) }

            val otpSubjectObservable = fromInput { otpRetriever.getOtpSubject() }
            val processRetrieverCodeState = otpSubjectObservable
                .map { PinCodeChanges.Success(it, 11) }
                .cast(ViewAction::class.java)
            // If the retriever stream fails, onErrorReturn replaces the error with one ViewError
            // and that branch completes, so the merged stream keeps running.
            val processRetrieverCodeError = processRetrieverCodeState
                .onErrorReturn { ViewAction.ViewError("Retriever is failed", 1) }

            val requestOtp = fromInput { it.resendClicks() }
                .flatMap { resendInteractor.requestOtpByEmail(it) }
            // Starting the retriever on subscription means it is listening before the first resend
            // request.
            val processSendOtp = requestOtp
                .doOnSubscribe { otpRetriever.start() }

            val submitOtp = fromInput { it.otpSubmitEvents() }
                .flatMap { interactorSubsequent.verifyRegistrationOtp(it.first, it.second.orEmpty()) }

            val observable = Observable.mergeArray<ViewAction>(
                viewLoadState,
                processRetrieverCodeError,
                submitOtp,
                processSendOtp
            )

            val defaultViewState = OtpVerificationViewState()
            val viewStateObservable = observable.scan<ViewState>(defaultViewState, ::viewStateReducer)

            subscribeState(viewStateObservable, OtpView::renderViewState)
        } catch (e: Exception) {
            Log.d("Exception", e.message.toString())
        }
    }
}
