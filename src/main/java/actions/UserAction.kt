/*
 * Reduces edits to the registration form into a new RegisterViewState. Each action copies the
 * previous state with one field changed, recomputes whether submit is enabled, and then carries
 * over the loading, code and error fields of the state it was given. Each reduce casts its input,
 * so any other ViewState throws ClassCastException.
 */
package actions

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.registration.RegisterViewState

/** Changes of the registration form: the id, the password, its confirmation and the terms box. */
sealed class UserAction : ViewAction() {
    protected fun RegisterViewState.keep(from: ViewState): RegisterViewState =
        also { it.loading = from.loading; it.code = from.code; it.errorMessage = from.errorMessage }

    /**
     * Submit is enabled only when all three texts are non-empty and the terms box is ticked. For
     * example, id "a", password "b", an empty confirmation and ticked terms give false; typing "b"
     * into the confirmation gives true.
     */
    protected fun RegisterViewState.enabled(): RegisterViewState =
        copy(submitButtonEnabled = id.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty() && termOfUseAccepted)

    class Name(val id: String) : UserAction() {
        // keep runs after enabled, so the carried-over values are set on the object that is
        // actually returned.
        override fun reduce(state: ViewState) = (state as RegisterViewState).copy(id = id).enabled().keep(state)
    }

    class Email(val password: String) : UserAction() {
        override fun reduce(state: ViewState) = (state as RegisterViewState).copy(password = password).enabled().keep(state)
    }

    class Title(val confirmPassword: String) : UserAction() {
        override fun reduce(state: ViewState) = (state as RegisterViewState).copy(confirmPassword = confirmPassword).enabled().keep(state)
    }

    class Flag(val accepted: Boolean) : UserAction() {
        override fun reduce(state: ViewState) = (state as RegisterViewState).copy(termOfUseAccepted = accepted).enabled().keep(state)
    }
}
