/*
 * Loads the full contact list and the selected contacts on request from the view, merges both
 * result streams and folds them through the reducer into states rendered by the view.
 */
package chat.presenter

import app.otp.model.ViewState
import io.reactivex.Observable
import com.obderen.arch.model.chat.ChatGroupViewState
import com.obderen.arch.model.chat.NewGroupChatContactsInteractor
import com.obderen.arch.model.chat.NewGroupChatSelectedInteractor

class NewGroupChatPresenter(
    val NewGroupChatContactsInteractor: GroupContactsSource = NewGroupChatContactsInteractor(),
    val NewGroupChatSelectedInteractor: GroupSelectedSource = NewGroupChatSelectedInteractor()
) : BaseGroupChatPresenter() {

    override fun bindIntents() {
        val viewIntents = Observable.merge(
            intent { it.contacts() }.switchMap { NewGroupChatContactsInteractor.loadContacts() },
            intent { it.selected() }.switchMap { NewGroupChatSelectedInteractor.loadSelected() }
        )
        val initialState = ChatGroupViewState()
        // scan emits the empty initial state first, so the view renders before any load finishes.
        subscribeViewState(viewIntents.scan<ViewState>(initialState, this::viewStateReducer)) { view, state -> view.render(state) }
    }
}
