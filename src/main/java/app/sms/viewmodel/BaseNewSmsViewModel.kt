package app.sms.viewmodel

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The new-SMS contact list's view model base: each action reduces the previous state, and every state reaches the picker. */
abstract class BaseNewSmsViewModel : MviPresenter<NewSmsSource>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun bind(states: Observable<ViewState>, render: (NewSmsSource, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
