package userstate

import app.otp.model.ViewState
import app.registration.RegisterViewState
import io.reactivex.rxjava3.core.Observable

/** The registration form: its fields' changes, the validated submits, and render. */
interface ContentMapping {
    fun userIdTextChanges(): Observable<String>
    fun passwordTextChanges(): Observable<String>
    fun confirmPasswordTextChanges(): Observable<String>
    fun termsCheckedChanges(): Observable<Boolean>
    fun validInputChanges(): Observable<RegisterViewState>
    fun renderViewState(viewState: ViewState)
}
