package chat.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter

/** The group-chat picker presenter's base: each action reduces the previous state. */
abstract class BaseGroupChatPresenter : MviPresenter<GroupChatResult>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
