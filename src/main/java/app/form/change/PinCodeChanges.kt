/*
 * Reducer actions for OTP verification: a verification result carrying a status code, and
 * per-keystroke PIN edits, each returning a copied OtpVerificationViewState.
 */
package app.form.change

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp3.OtpVerificationViewState

sealed class PinCodeChanges : ViewAction() {
    data class Success(private val pinCode: String, private val statusCode: Int) : PinCodeChanges() {
        override fun reduce(state: ViewState): ViewState {
            // The code is written onto the incoming state before the copy is made, so the caller's
            // state object changes too.
            state.code = statusCode
            return (state as OtpVerificationViewState).copy(
                otpPinCode = pinCode
            )

        }

        override fun toString(): String = "Success(pinCode=$pinCode, statusCode=$statusCode)"


    }

    data class OtpPinCodePartialChange(private val newValue: String) : PinCodeChanges() {

        override fun reduce(state: ViewState): ViewState {
            val viewState = state as OtpVerificationViewState
            // Submit is enabled only at exactly six characters: "12345" leaves it disabled and
            // "123456" enables it.
            return viewState.copy(
                otpPinCode = newValue,
                submitButtonEnable = (newValue.isNotEmpty()&&newValue.length==6)
            )
        }

        override fun toString(): String = "OtpPinCodePartialChange(newValue=$newValue)"


    }
}
