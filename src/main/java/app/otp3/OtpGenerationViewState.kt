/*
 * Screen state for OTP generation, which starts with an empty number and the submit button
 * disabled.
 */
package app.otp3

import app.otp.model.ViewState

internal data class OtpGenerationViewState(
    val phoneNumber: String = "",
    val submitButtonEnabled: Boolean = false
): ViewState()
