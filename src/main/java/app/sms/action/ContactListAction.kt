/*
 * Defines an action that puts a loaded contact list and result code into the view state. It
 * changes the ContactListResult it is given and returns that same object.
 */
package app.sms.action

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.sms.ContactListResult
import contact.ContactDetail

sealed class ContactListAction : ViewAction() {
    data class ContactListLoaded(
        private val code: Int,
        private val contactList: List<ContactDetail>
    ) : ContactListAction() {
        override fun reduce(state: ViewState): ViewState {
            // Throws ClassCastException when the state is not a ContactListResult.
            val contactListResult = state as ContactListResult
            contactListResult.contacts = contactList
            contactListResult.code = code
            contactListResult.loading = false
            contactListResult.success = false;

            return contactListResult
        }
    }
}
