/*
 * Merges two view intents, opening the invite list and searching contacts, into one stream of
 * loads, folds their results into a ContactListViewState and hands each state to the view.
 */
package chat.presenter

import io.reactivex.Observable
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ChatContactSearcher
import com.obderen.arch.model.chat.ContactListViewState
import com.obderen.arch.model.chat.NewChatContactInteractor

class NewChatPresenter(
    val NewChatContactInteractor: NewChatContactSource = NewChatContactInteractor(),
    val NewChatSearchInteractor: NewChatSearchSource = ChatContactSearcher()
) : BaseNewChatPresenter() {

    override fun bindIntents() {
        val viewIntents = Observable.mergeArray(
            intent { it.getInviteStream() }.switchMap { NewChatContactInteractor.loadContacts() },
            intent { it.getSearchQueries() }.switchMap { NewChatSearchInteractor.search(it.first, it.second) }
        )
        val initialState = ContactListViewState()
        subscribeViewState(viewIntents.scan<ViewState>(initialState, this::viewStateReducer)) { view, state ->
            view.onViewStateChanged(state)
        }
    }
}
