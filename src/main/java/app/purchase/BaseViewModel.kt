package app.purchase

import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/**
 * The bundle-purchase presenters' base: attaching binds the screen's intents once, and each state
 * reaches the screen on the main thread until it is detached.
 */
abstract class BaseViewModel : MviPresenter<BundleRemoteSource>() {
    fun attachView(view: BundleRemoteSource) = attach(view)

    fun detachView() = detach()

    fun destroy() = detach()

    fun dispose() = detach()

    protected fun <T> observeRemote(binder: (BundleRemoteSource) -> T): T = intent(binder)

    protected fun <S : Any> bindState(states: Observable<S>, render: (BundleRemoteSource, S) -> Unit) =
        subscribeViewState(states, render)

    protected fun <S : Any> subscribeState(states: Observable<S>, render: (BundleRemoteSource, S) -> Unit) =
        subscribeViewState(states, render)
}
