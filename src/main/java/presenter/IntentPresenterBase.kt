package presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The NIN presenter's base: bind attaches the screen and binds its intents once; each action reduces the previous state. */
abstract class IntentPresenterBase : MviPresenter<IntentView>() {
    fun bind(view: IntentView) = attach(view)

    fun clear() = detach()

    protected fun <S : Any> subscribe(states: Observable<S>, render: (IntentView, S) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(previousState: ViewState, change: ViewAction): ViewState = change.reduce(previousState)
}
