package app.otp4

import app.view.ViewControl
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The OTP request presenter as its screens hold it: attached to a view, detached with it. */
abstract class OtpRequestPresenter : MviPresenter<OtpRequestIntents>() {
    fun attachView(view: OtpRequestIntents) = attach(view)

    fun detachView() = detach()

    protected fun <S : Any> subscribe(states: Observable<S>, consumer: (ViewControl, S) -> Unit) =
        subscribeViewState(states, consumer)
}
