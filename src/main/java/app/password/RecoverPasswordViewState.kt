/*
 * Holds the recovery screen's username and submit-enabled flag, which default to empty and
 * disabled.
 */
package app.password

import app.otp.model.ViewState

data class RecoverPasswordViewState(
        val username: String = "",
        val submitButtonEnabled: Boolean = false
) : ViewState()
