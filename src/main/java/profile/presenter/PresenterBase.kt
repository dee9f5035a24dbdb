package profile.presenter

import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The device presenter's base: bind attaches the screen and binds its intents once; states reach it on the main thread. */
abstract class PresenterBase : MviPresenter<DeviceProfileView>() {
    fun bind(view: DeviceProfileView) = attach(view)

    protected fun <T> observeIntents(binder: (DeviceProfileView) -> T): T = intent(binder)

    protected fun <S : Any> subscribeState(states: Observable<S>, render: (DeviceProfileView, S) -> Unit) =
        subscribeViewState(states, render)
}
