package app.contact3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import favourites2.FavouriteContactViewState
import io.reactivex.rxjava3.core.Observable

/**
 * The favourite-contacts page's presenter base: every state reaches the page. Each action reduces a state of its own:
 * the states reach the page later, on the main thread, and actions reducing one shared state would all show as the last.
 */
abstract class ContactsPresenter : MviPresenter<ContactsView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(FavouriteContactViewState())

    protected fun throu(states: Observable<ViewState>, render: (ContactsView, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
