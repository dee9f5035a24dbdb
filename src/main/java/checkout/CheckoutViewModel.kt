package checkout

import app.otp.model.ViewState

/**
 * The NIN update form's state: the typed NIN, whether it has its 11 digits, and the customer JSON
 * the server returned on success. The form binds its input, button and progress bar to it.
 */
data class CheckoutViewModel(
    val nin: String = "",
    val ninFilled: Boolean = false,
    var response: String? = null
) : ViewState() {
    val customerJson: String? get() = response
    val amountString: String get() = nin
    val isInputValid: Boolean get() = ninFilled
    val isWorking: Boolean get() = loading
}
