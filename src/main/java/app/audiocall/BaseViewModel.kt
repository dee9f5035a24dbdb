package app.audiocall

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/**
 * The ongoing-call presenter base: attachView runs start once, which binds the view's actions;
 * each state reaches the view on the main thread until detach.
 */
abstract class BaseViewModel : MviPresenter<AudioCallView>() {
    abstract fun start()

    override fun bindIntents() = start()

    fun attachView(view: AudioCallView) = attach(view)

    protected fun <T> actions(binder: (AudioCallView) -> T): T = intent(binder)

    protected fun <S : Any> bindState(states: Observable<S>, render: (AudioCallView, S) -> Unit) =
        subscribeViewState(states, render)

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
