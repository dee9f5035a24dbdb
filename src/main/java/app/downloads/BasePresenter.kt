package app.downloads

import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The history presenter's base: attach binds the intents, detach and destroy drop the subscriptions. */
abstract class BasePresenter<V : Any> : MviPresenter<V>() {
    fun destroy() = detach()

    protected fun <S : Any> subscribeState(states: Observable<S>, render: (V, S) -> Unit) = subscribeViewState(states, render)
}
