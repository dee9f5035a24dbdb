/*
 * Reducers for the checkout state: NinSuccess stores a string response in the passed instance, and
 * NinChange returns a copy holding the typed value.
 */
package app.otp.model

import checkout.CheckoutViewModel

sealed class NinAction: ViewAction() {
    data class NinSuccess(val code: Int, val response: String) : NinAction() {
        override fun reduce(state: ViewState): ViewState {
            return state.applySuccess(code = code).also { data ->
                (data as CheckoutViewModel).let { successData ->
                    successData.response = response
                }
            }
        }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }


    data class NinChange(private val newValue: String) : NinAction() {
        override fun reduce(state: ViewState): ViewState {
            state as CheckoutViewModel
            // ninFilled is true only at exactly 11 characters, so a 10-character entry gives false
            // and an 11-character one gives true.
            return state.copy(nin = newValue, ninFilled = newValue.isNotEmpty() && newValue.length == 11)
        }

        override fun toString(): String = "ninChanges(newValue=$newValue)"
    }
}
