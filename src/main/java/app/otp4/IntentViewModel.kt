package app.otp4

import app.otp.model.ViewAction
import app.otp.model.ViewState

/** Base of OtpRequestViewModel: each change reduces the previous state. */
abstract class IntentViewModel : OtpRequestPresenter()

fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
