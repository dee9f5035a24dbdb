package app.presenter2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Base of ContextIntentPresenter: made wires the view's streams once it is attached; each change reduces the state. */
abstract class BasePresenter<S : ViewState> : MviPresenter<InputEvents>() {
    protected abstract fun made()

    override fun bindIntents() = made()

    fun attachView(view: InputEvents) = attach(view)

    fun detachView() = detach()

    protected fun <T> stream(binder: (InputEvents) -> T): T = intent(binder)

    protected fun bind(states: Observable<ViewState>, render: (InputEvents, ViewState) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
}
