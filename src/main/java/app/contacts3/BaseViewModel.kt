package app.contacts3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the VoIP home's view model: attachView binds the screen's intents, and each reduced state is rendered as it
 * comes. The home's changes all arrive on the main thread and reduce one mutable state, so it is rendered at once:
 * posted to the main thread again (as contacts4.MviPresenter does), a later change could overwrite its code first.
 */
abstract class BaseViewModel<V : Any> {
    private var view: V? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: V) {
        this.view = view
        bindIntents()
    }

    protected abstract fun bindIntents()

    protected fun <T> intent(binder: (V) -> T): T = binder(view!!)

    protected fun <S : Any> subscribeViewState(states: Observable<S>, render: (V, S) -> Unit) {
        disposables.add(states.subscribe { s -> view?.let { render(it, s) } })
    }

    protected fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
}
