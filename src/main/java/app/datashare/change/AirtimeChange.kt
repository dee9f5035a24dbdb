package app.datashare.change

import telronex.TelroNexViewState
import app.otp.model.ViewAction
import app.otp.model.ViewState

sealed class AirtimeChange : ViewAction(){
    data class AirtimeAmountChange(val newValue: String): AirtimeChange(){
        /**
         * Submit stays disabled while the amount is empty, a lone dot, or one of the listed zero spellings.
         */
        override fun reduce(state: ViewState): ViewState =
            (state as TelroNexViewState).copy(amount = newValue, submitButtonEnabled = !(newValue.isEmpty() || newValue == "0" || newValue == "." || newValue == "0." || newValue == ".0" || newValue == "0.0"))

    }
}
