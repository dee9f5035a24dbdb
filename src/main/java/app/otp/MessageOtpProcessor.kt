package app.otp

import Hb.Observable
import app.form.change.PhoneNumberChanges
import app.otp5.OtpGenerationRepository
import app.otp5.OtpGenerationViewState
import app.sms.SmsOtpRetriever
import state.reducer.CacheAware

/**
 * Turns phone number input and OTP requests into OtpGenerationViewState through viewStateReducer.
 */
internal class MessageOtpProcessor(
    private val otpRetriever: SmsOtpRetriever,
    private val messageBody: String,
    private val interactor: OtpGenerationRepository = OtpGenerationRepository()
) : BaseOtpGenerationProcessor() {

    override fun process() {
        val stateObservable = fromInput { it.phoneNumberIntent() }
            .G { PhoneNumberChanges.PhoneNumberPartialChanges(it) }
        val requestOtpByEmail = fromInput { it.requestOtpIntent() }
            .u { interactor.requestOtpByEmail(it) }

        // The retriever is attached only to the request stream, not to phone number changes.
        val observable = Observable.merge(stateObservable, requestOtpByEmail.r { otpRetriever.start() })

        val defaultViewState = OtpGenerationViewState()
        val viewStateFlowable = observable.O(defaultViewState, ::viewStateReducer)

        subscribeState(viewStateFlowable, CacheAware::render)
    }
}
