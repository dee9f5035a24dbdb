/*
 * Immutable OTP-request screen state: phone, user name, submit-button flag.
 */
package app.otp5

import app.otp.model.ViewState

data class CommOtpGenerationViewState(val phoneNumber: String = "", val userName: String = "", val submitButtonEnabled: Boolean = false) : ViewState()
