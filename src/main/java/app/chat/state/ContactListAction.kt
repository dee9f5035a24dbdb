/*
 * Defines the reducer action that applies a loaded contact list to a ContactListViewState. It
 * writes the list and result code, turns loading off and sets success to false.
 */
package app.chat.state

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ContactListViewState
import com.obderen.arch.model.chat.NewChatModel

sealed class ContactListAction : ViewAction() {
    data class ContactListLoaded(private val code: Int, private val contactList: List<NewChatModel>) : ContactListAction() {
        override fun reduce(state: ViewState): ViewState {
            // The cast throws ClassCastException for any other state type. The same instance is
            // mutated and returned, not copied.
            val localState = state as ContactListViewState

            localState.contactList = contactList
            localState.code = code
            localState.loading = false
            localState.success = false
            return localState
        }
    }




}
