/*
 * Actions that write group-chat results into a ChatGroupViewState. One fills the full contact list
 * and the other fills the selected contacts.
 */
package app.chat.state

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ChatGroupViewState
import com.obderen.arch.model.chat.ChatGroupContact

sealed class GroupChatAction : ViewAction() {
    /**
     * Replaces ContactList and leaves SelectedContacts as they were. Loading ends and success is
     * set to false.
     */
    data class groupChatContactsLoaded(private val code: Int, private val contactList: List<ChatGroupContact>) : GroupChatAction() {
        override fun reduce(state: ViewState): ViewState {
            // Casting makes this reducer usable only with ChatGroupViewState, and the passed
            // instance itself is modified.
            val localState = state as ChatGroupViewState

            localState.ContactList = contactList
            localState.code = code
            localState.loading = false
            localState.success = false
            return localState
        }
    }

    /**
     * The favouritesList argument goes into SelectedContacts, not into a separate favourites
     * field, so it overwrites the current selection.
     */
    data class groupChatSelectedLoaded(private val code: Int, private val favouritesList: List<ChatGroupContact>) : GroupChatAction() {
        override fun reduce(state: ViewState): ViewState {
            val localState = state as ChatGroupViewState

            localState.SelectedContacts = favouritesList
            localState.code = code
            localState.loading = false
            localState.success = false
            return localState
        }
    }

}
