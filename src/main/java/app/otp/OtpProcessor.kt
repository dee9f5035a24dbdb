package app.otp

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Base of the voice-number OTP processors: attached to an OtpView, process() binds its inputs and each state is rendered to it. */
abstract class OtpProcessor : MviPresenter<OtpView>() {
    fun attachView(view: OtpView) = attach(view)

    protected abstract fun process()

    override fun bindIntents() = process()

    protected fun <T> fromInput(binder: (OtpView) -> T): T = intent(binder)

    protected fun <S : Any> subscribeState(states: Observable<S>, render: (OtpView, S) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(state: ViewState, change: ViewAction): ViewState = change.reduce(state)
}
