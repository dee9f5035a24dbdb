package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable

/** Where the contacts to pick for a group chat come from; parseContacts turns the reply body into the list action. */
abstract class GroupContactsSource : ChatResponseSource() {
    abstract fun loadContacts(): Observable<ViewAction>

    abstract fun parseContacts(success: String): ViewAction

    override fun parse(success: String) = parseContacts(success)
}
