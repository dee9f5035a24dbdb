package chat.presenter

import app.otp.model.ViewState
import io.reactivex.Observable

/** The group-chat contact picker's view: the requests for the contacts and the selected ones, and each view state. */
interface GroupChatResult {
    fun contacts(): Observable<Any>

    fun selected(): Observable<Any>

    fun render(viewState: ViewState)
}
