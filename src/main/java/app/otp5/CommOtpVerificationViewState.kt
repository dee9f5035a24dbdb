/*
 * Immutable OTP-entry screen state: entered code, status message, phone number, submit-button
 * flag.
 */
package app.otp5

import app.otp.model.ViewState

data class CommOtpVerificationViewState
constructor(val otpPinCode: String = "",
            val statusMessage: String = "",
            val phoneNumber: String = "",
            val submitButtonEnable: Boolean = false) : ViewState()
