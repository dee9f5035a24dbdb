package app.contacts3

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter

/** Base of the VoIP home's view model: attached to its screen, each change reduces the previous state. */
abstract class BaseViewModel<V : Any> : MviPresenter<V>() {
    fun attachView(view: V) = attach(view)

    protected fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
}
