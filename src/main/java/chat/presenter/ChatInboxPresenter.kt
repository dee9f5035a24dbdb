package chat.presenter

import Hb.o_2
import com.obderen.arch.model.chat.ChatInboxInteractor
import com.obderen.arch.model.chat.ChatInboxViewState

/**
 * The default builds the real interactor. Inside the body the name means this property, not the
 * class.
 */
class ChatInboxPresenter(
    val ChatInboxInteractor: ChatInboxSource = ChatInboxInteractor()
) : BaseChatPresenter() {

    override fun bindIntents() {
        val viewIntents = o_2.K(
            intent { it.unread() }.Z { ChatInboxInteractor.loadInbox() }
        )
        val initialState = ChatInboxViewState()
        bind(viewIntents.O(initialState, this::viewStateReducer)) { view, state -> view.render(state) }
    }
}
