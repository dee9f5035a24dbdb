package chat.presenter

import Hb.o_2
import com.obderen.arch.model.chat.ChatContactSearcher
import com.obderen.arch.model.chat.ContactListViewState
import com.obderen.arch.model.chat.NewChatContactInteractor

/**
 * The defaults build the real interactors. In the body these names mean the properties, not the
 * classes.
 */
class NewChatPresenter(
    val NewChatContactInteractor: NewChatContactSource = NewChatContactInteractor(),
    val NewChatSearchInteractor: NewChatSearchSource = ChatContactSearcher()
) : BaseNewChatPresenter() {

    override fun bindIntents() {
        val viewIntents = o_2.K(
            intent { it.contacts() }.Z { NewChatContactInteractor.loadContacts() },
            intent { it.searchResults() }.Z { NewChatSearchInteractor.search(it.first, it.second) }
        )
        val initialState = ContactListViewState()
        bind(viewIntents.O(initialState, this::viewStateReducer)) { view, state ->
            view.render(state)
        }
    }
}
