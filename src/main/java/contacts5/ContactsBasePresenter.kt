package contacts5

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts.ContactsView
import contacts4.MviPresenter

/** The recent-contacts presenter's base: each action reduces the previous state. */
abstract class ContactsBasePresenter : MviPresenter<ContactsView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
