/*
 * Immutable registration form input with defaults of empty strings and unchecked flags.
 */
package app.registration

import app.otp.model.ViewState

data class RegisterViewState(
        val id: String = "",
        val password: String = "",
        val confirmPassword: String = "",
        val termOfUseAccepted: Boolean = false,
        val submitButtonEnabled: Boolean = false
) : ViewState()
