package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable

/** Where the contacts to start a chat with come from; parseContacts turns the reply body into the list action. */
abstract class NewChatContactSource : ChatResponseSource() {
    abstract fun loadContacts(): Observable<ViewAction>

    abstract fun parseContacts(success: String): ViewAction

    override fun parse(success: String) = parseContacts(success)
}
