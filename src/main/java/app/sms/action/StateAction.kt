/*
 * Defines an action that records a result code on any view state. It clears the loading and
 * success flags and returns the same state object.
 */
package app.sms.action

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsViewState
import contact.ContactsViewState

sealed class StateAction : ViewAction() {
    data class BlockedContact(private val code: Int) : StateAction() {
        override fun reduce(state: ViewState): ViewState {
            when (state) {
                is ContactsViewState -> {
                }
                is SmsViewState -> {
                }
            }

            // Runs for every state type, including types that match neither when branch.
            state.code = code
            state.loading = false
            state.success = false
            return state
        }
    }
}
