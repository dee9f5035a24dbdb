package app.otp

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/**
 * The voice-number OTP screens as their processors read them: the number screen (ContactDetailsFragment) asks for a
 * code, the PIN screen (PinVerificationFragment) types, resends and submits it; a screen without an input never emits it.
 */
interface OtpView {
    fun renderViewState(viewState: ViewState)
    fun dismissals(): Observable<Any> = Observable.never()
    fun otpRequests(): Observable<String> = Observable.never()
    fun pinCodeChanges(): Observable<String> = Observable.never()
    fun otpSubmitEvents(): Observable<Pair<String, String?>> = Observable.never()
    fun resendClicks(): Observable<String> = Observable.never()
}
