package app.changes

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp3.OtpVerificationViewState

/** Changes of the code screen's state. */
sealed class OtpVerifyChanges : ViewAction() {
    /** A code typed: kept, and submit enabled once it is not empty. */
    class PhoneChange(val pinCode: String) : OtpVerifyChanges() {
        override fun reduce(state: ViewState): ViewState =
            (state as OtpVerificationViewState).copy(otpPinCode = pinCode, submitButtonEnable = pinCode.isNotEmpty())
                .also { it.loading = state.loading; it.code = state.code; it.errorMessage = state.errorMessage }
    }

    /** A code read from the SMS: filled in, with the given status code. */
    class ResendChange(val pinCode: String, val code: Int) : OtpVerifyChanges() {
        override fun reduce(state: ViewState): ViewState =
            (state as OtpVerificationViewState).copy(otpPinCode = pinCode, submitButtonEnable = pinCode.isNotEmpty())
                .also { it.loading = false; it.success = false; it.code = code; it.errorMessage = "" }
    }
}
