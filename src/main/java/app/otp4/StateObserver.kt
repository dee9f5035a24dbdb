package app.otp4

import app.view.ViewControl
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Base of OtpVerifyViewModel: attached to the code screen, every state rendered to it. */
abstract class StateObserver : MviPresenter<OtpVerifyView>() {
    fun attachView(view: OtpVerifyView) = attach(view)

    fun detachView() = detach()

    protected fun <S : Any> subscribe(states: Observable<S>, consumer: (ViewControl, S) -> Unit) =
        subscribeViewState(states, consumer)
}
