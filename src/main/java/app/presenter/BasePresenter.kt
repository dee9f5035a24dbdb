package app.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The number screens' intents (VoiceNumberFragment, airtime.recharge.BundlePurchaseFragment) and the states they render. */
interface ViewContract {
    fun submitClicks(): Observable<String>
    fun textChanges(): Observable<String>
    fun render(viewState: ViewState)
}

/** Looks up the account behind a Smile Voice number (AccountRepository). */
interface AccountSource {
    fun fetchAccount(smileVoiceNumber: String): Observable<ViewAction>
}

/** The number screens' presenter base: attach binds the intents once; the view's destruction drops the subscriptions. */
abstract class BasePresenter : MviPresenter<ViewContract>() {
    fun onDestroyView() = detach()

    fun onDestroy() = detach()

    fun destroy() = detach()

    protected fun <T> bindIntent(binder: (ViewContract) -> T): T = intent(binder)
}
