package app.save

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter

/** The save presenter's base: attach runs wire once; each action reduces the previous state. */
abstract class BasePresenter : MviPresenter<SaveView>() {
    abstract fun wire()

    override fun bindIntents() = wire()

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
