package chat.presenter

import app.otp.model.ViewState
import io.reactivex.Observable

/** The chat inbox view: asks for the inbox and shows each view state. */
interface ChatInboxResult {
    fun getChatsStream(): Observable<Any>

    fun onViewStateChanged(viewState: ViewState)
}
