package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable

/** Where the chat inbox comes from: a reply whose body parseInbox turns into the inbox action. */
abstract class ChatInboxSource : ChatResponseSource() {
    abstract fun loadInbox(): Observable<ViewAction>

    abstract fun parseInbox(success: String): ViewAction

    override fun parse(success: String) = parseInbox(success)
}
