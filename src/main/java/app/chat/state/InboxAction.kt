/*
 * Applies a loaded inbox list and result code to a ChatInboxViewState. The state object is mutated
 * in place, and loading and success are both cleared.
 */
package app.chat.state

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ChatInboxModel
import com.obderen.arch.model.chat.ChatInboxViewState

sealed class InboxAction : ViewAction() {
    data class InboxLoaded(private val code: Int, private val InboxList: List<ChatInboxModel>) : InboxAction() {
        override fun reduce(state: ViewState): ViewState {
            // Throws if the reducer receives any state other than ChatInboxViewState.
            val localState = state as ChatInboxViewState

            localState.InboxList = InboxList
            localState.code = code
            localState.loading = false
            localState.success = false
            return localState
        }
    }
}
