/*
 * Holds the new and confirmed passwords plus the submit flag, defaulting to empty and disabled.
 */
package app.password

import app.otp.model.ViewState

data class SetPasswordViewState(
        val newPassword: String = "",
        val confirmPassword: String = "",
        val submitButtonEnabled: Boolean = false
) : ViewState()
