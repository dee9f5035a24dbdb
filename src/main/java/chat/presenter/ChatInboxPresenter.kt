/*
 * Turns each chats-stream intent from the view into an inbox load and folds the results into view
 * states that are pushed to the view.
 */
package chat.presenter

import io.reactivex.Observable
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ChatInboxInteractor
import com.obderen.arch.model.chat.ChatInboxViewState

class ChatInboxPresenter(
    val ChatInboxInteractor: ChatInboxSource = ChatInboxInteractor()
) : BaseChatPresenter() {

    override fun bindIntents() {
        // switchMap drops an unfinished inbox load as soon as a newer intent arrives.
        val viewIntents = Observable.mergeArray(
            intent { it.getChatsStream() }.switchMap { ChatInboxInteractor.loadInbox() }
        )
        val initialState = ChatInboxViewState()
        subscribeViewState(viewIntents.scan<ViewState>(initialState, this::viewStateReducer)) { view, state -> view.onViewStateChanged(state) }
    }
}
