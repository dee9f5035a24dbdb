package app.presenter2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Base of InteractorIntentPresenter: made wires the view's streams once it is attached; e() lets the view go. */
abstract class BaseIntentPresenter<S : ViewState> : MviPresenter<RecoverPasswordView>() {
    protected abstract fun made()

    override fun bindIntents() = made()

    fun attachView(view: RecoverPasswordView) = attach(view)

    fun e() = detach()

    protected fun <T> stream(binder: (RecoverPasswordView) -> T): T = intent(binder)

    protected fun bind(states: Observable<ViewState>, render: (RecoverPasswordView, ViewState) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
}
