/*
 * Reducer action for the phone number field of the OTP generation form, returning a copied
 * OtpGenerationViewState.
 */
package app.form.change

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp3.OtpGenerationViewState

sealed class PhoneNumberChanges : ViewAction() {


    data class PhoneNumberPartialChanges(private val newVal: String) : PhoneNumberChanges() {
        override fun reduce(state: ViewState): ViewState {
            // Any non-empty value enables submit, while "" disables it.
            return (state as OtpGenerationViewState).copy(
                phoneNumber = newVal  , submitButtonEnabled = newVal.isNotEmpty()
                )
        }

        override fun toString(): String = "PhoneNumberPartialChanges(newVal=$newVal)"
    }
}
