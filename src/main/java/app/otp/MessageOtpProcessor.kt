/*
 * Merges dismissal events, turned into partial phone-number changes, with OTP requests sent
 * through the repository, folds them from an empty OtpGenerationViewState with viewStateReducer,
 * and hands each state to OtpView.renderViewState.
 */
package app.otp

import io.reactivex.rxjava3.core.Observable
import app.form.change.PhoneNumberChanges
import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp5.OtpGenerationRepository
import app.otp3.OtpGenerationViewState
import app.sms.SmsOtpRetriever

internal class MessageOtpProcessor(
    private val otpRetriever: SmsOtpRetriever,
    private val messageBody: String,
    private val interactor: OtpGenerationRepository = OtpGenerationRepository()
) : OtpProcessor() {

    override fun process() {
        val stateObservable = fromInput { it.dismissals() }
            .map { PhoneNumberChanges.PhoneNumberPartialChanges(it.toString()) }
        val requestOtpByEmail = fromInput { it.otpRequests() }
            .flatMap { interactor.requestOtpByEmail(it) }

        // The SMS retriever starts when the merged stream subscribes to the request branch, so it
        // is listening before any request goes out.
        val observable = Observable.merge<ViewAction>(stateObservable, requestOtpByEmail.doOnSubscribe { otpRetriever.start() })

        val defaultViewState = OtpGenerationViewState()
        // scan emits the default state first, then one reduced state per action.
        val viewStateFlowable = observable.scan<ViewState>(defaultViewState, ::viewStateReducer)

        subscribeState(viewStateFlowable, OtpView::renderViewState)
    }
}
