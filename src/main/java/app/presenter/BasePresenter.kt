package app.presenter

import contacts4.MviPresenter

/** Base of IntentPresenter: bindIntent reads an intent from the attached screen; destroy lets the screen go. */
abstract class BasePresenter : MviPresenter<ViewContract>() {
    protected fun <T> bindIntent(binder: (ViewContract) -> T): T = intent(binder)

    fun destroy() = detach()
}
