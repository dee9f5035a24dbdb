/*
 * Immutable OTP screen state: entered pin, status text, phone number and submit button enablement.
 */
package app.otp3

import app.otp.model.ViewState

data class OtpVerificationViewState(
    val otpPinCode: String = "",
    val statusMessage: String = "",
    val phoneNumber: String = "",
    val submitButtonEnable: Boolean = false
) : ViewState()
