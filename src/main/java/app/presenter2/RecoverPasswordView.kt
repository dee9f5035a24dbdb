package app.presenter2

import app.otp.model.ViewState
import app.password.SetPasswordViewState
import io.reactivex.rxjava3.core.Observable

/** The new-password screen: both password fields and the submitted states. */
interface RecoverPasswordView {
    fun getConfirmPasswordChanges(): Observable<String>
    fun getNewPasswordChanges(): Observable<String>
    val submitEvents: Observable<SetPasswordViewState>
    fun render(viewState: ViewState)
}
