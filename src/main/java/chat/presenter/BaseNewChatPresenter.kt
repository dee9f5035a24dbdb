package chat.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import presenter.NewChatResult

/** The new-chat presenter's base: each action reduces the previous state. */
abstract class BaseNewChatPresenter : MviPresenter<NewChatResult>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
