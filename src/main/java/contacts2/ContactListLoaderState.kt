/*
 * Reducer action that writes a delivered recent-contact list and its code into a
 * RecentContactViewState, then sets loading and success to false and returns the same object.
 */
package contacts2

import app.calls.RecentContact
import app.calls.RecentContactViewState
import app.otp.model.ViewAction
import app.otp.model.ViewState

sealed class ContactListLoaderState : ViewAction(){
    data class ContactListDelivered(private val cod: Int, private val contactList: List<RecentContact>) : ContactListLoaderState() {
        override fun reduce(state: ViewState): ViewState {
            (state as RecentContactViewState).contactList = contactList
            state.code = cod
            state.loading = false
            state.success = false
            return state
        }
    }
}
