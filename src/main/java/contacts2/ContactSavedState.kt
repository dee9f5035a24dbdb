/*
 * Reducer action that records a save result code on a ContactsViewState.
 */
package contacts2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactsViewState

sealed class ContactSavedState : ViewAction() {
    data class contactSaved(private val code: Int) : ContactSavedState() {
        override fun reduce(state: ViewState): ViewState {
            state as ContactsViewState
            // Only code changes here; loading, success and any list keep their earlier values.
            state.code = code
            return state
        }
    }
}
