package app.contact3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The favourite-contacts page's presenter base: each action reduces the previous state, and every state reaches the page. */
abstract class ContactsPresenter : MviPresenter<ContactsView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun throu(states: Observable<ViewState>, render: (ContactsView, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
