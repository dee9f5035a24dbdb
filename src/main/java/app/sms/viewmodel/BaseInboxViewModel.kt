package app.sms.viewmodel

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The SMS inbox view model's base: each action reduces the previous state, and every state reaches the inbox. */
abstract class BaseInboxViewModel : MviPresenter<SmsInboxSource>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun bind(states: Observable<ViewState>, render: (SmsInboxSource, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
