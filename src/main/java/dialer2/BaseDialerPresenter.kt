package dialer2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import dialpad.DialerView

/** The dialer presenter's base: each action reduces the previous state. */
abstract class BaseDialerPresenter : MviPresenter<DialerView>() {
    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
