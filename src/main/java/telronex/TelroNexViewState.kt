/*
 * View state holding an amount string, empty by default, and a submit-button flag, off by default.
 */
package telronex

import app.otp.model.ViewState

data class TelroNexViewState(
        val amount: String = "",
        val submitButtonEnabled: Boolean = false
): ViewState()
