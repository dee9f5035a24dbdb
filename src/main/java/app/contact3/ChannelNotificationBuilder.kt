package app.contact3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Loads the phone contacts as the contact list's action (code 0). */
abstract class GetContactInteractor {
    abstract fun getContacts(): Observable<ViewAction>
}

/** Invites a contact to the app; its reply is folded into the contact list's state. */
abstract class InviteContactInteractor {
    abstract fun invite(contact: Any): Observable<ViewAction>
}

/**
 * The contact-search presenter's base: attach binds the list's intents once, each action reduces
 * the previous state, and throu renders every state on the main thread.
 */
abstract class ChannelNotificationBuilder : MviPresenter<ContactSearchView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun <S : Any> throu(states: Observable<S>, render: (ContactSearchView, S) -> Unit) =
        subscribeViewState(states, render)
}
