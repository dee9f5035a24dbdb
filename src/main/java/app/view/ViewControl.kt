package app.view

import app.otp.model.ViewState

/** A screen the OTP view models render their states to. */
interface ViewControl {
    fun render(viewState: ViewState)
}
