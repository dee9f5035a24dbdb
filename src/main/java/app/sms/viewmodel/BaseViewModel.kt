package app.sms.viewmodel

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The group-SMS view model's base: each action reduces the previous state, and every state reaches the compose screen. */
abstract class BaseViewModel : MviPresenter<GroupSmsSource>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun bind(states: Observable<ViewState>, render: (GroupSmsSource, ViewState) -> Unit) =
        subscribeViewState(states, render)
}
