package favourite

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import contactsearch.ContactsView
import io.reactivex.rxjava3.core.Observable

/** The group-SMS picker's view model base: each action reduces the previous state, and every state reaches the picker. */
abstract class BaseFavouriteSearchViewModel : MviPresenter<ContactsView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun bind(states: Observable<ViewState>, render: (ContactsView, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
