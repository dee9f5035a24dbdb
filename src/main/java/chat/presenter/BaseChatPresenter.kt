package chat.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter

/** The chat inbox presenter's base: each action reduces the previous state. */
abstract class BaseChatPresenter : MviPresenter<ChatInboxResult>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
