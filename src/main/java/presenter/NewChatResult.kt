package presenter

import app.otp.model.ViewState
import io.reactivex.Observable

/** The new-chat view: the typed searches paired with the loaded contacts, the request for the contacts, and each view state. */
interface NewChatResult {
    fun getSearchQueries(): Observable<Pair<String, List<com.obderen.arch.model.chat.NewChatModel>>>

    fun getInviteStream(): Observable<Any>

    fun onViewStateChanged(viewState: ViewState)
}
