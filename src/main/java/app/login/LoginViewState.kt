/*
 * Holds the login form's email, password and submit-button state, starting empty with the button
 * disabled.
 */
package app.login

import app.otp.model.ViewState

data class LoginViewState(val email: String = "", val password: String = "", val submitButtonEnabled : Boolean = false) :
    ViewState()
