package app.otp4

import app.otp3.OtpVerificationViewState
import app.view.ViewControl
import io.reactivex.rxjava3.core.Observable

/** The code screen: typed codes, submitted states, resend clicks. */
interface OtpVerifyView : ViewControl {
    fun pinCodeChanges(): Observable<out String>
    fun submitClicks(): Observable<OtpVerificationViewState>
    fun resendClicks(): Observable<Unit>
}
