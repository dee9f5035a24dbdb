package app.changes

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp3.OtpGenerationViewState

/** Changes of the OTP request screen's state. */
sealed class OtpRequestChanges : ViewAction() {
    /** A number typed: kept, and submit enabled when it is not empty. */
    class UsernameChange(val number: String) : OtpRequestChanges() {
        override fun reduce(state: ViewState): ViewState =
            (state as OtpGenerationViewState).copy(phoneNumber = number, submitButtonEnabled = number.isNotEmpty())
                .also { it.loading = state.loading; it.code = state.code; it.errorMessage = state.errorMessage }
    }
}
