package results

import app.dialer.DialerViewState
import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactDetail

/** What the dialer's loaders and search deliver. */
sealed class ContactResult : ViewAction() {
    /** The contacts to show, with the code that says whether they are the full list (116) or search results (0). */
    data class Data(private val code: Int, private val contacts: List<ContactDetail>) : ContactResult() {
        override fun reduce(state: ViewState): ViewState {
            (state as DialerViewState).ContactList = contacts
            state.code = code
            state.loading = false
            state.success = false
            return state
        }
    }
}
