package userstate

import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Base of UserPresenter: bind(view) wires the registration form once; e() lets it go. */
abstract class BasePresenter : MviPresenter<ContentMapping>() {
    fun bind(view: ContentMapping) = attach(view)

    fun e() = detach()

    protected fun <S : Any> bind(states: Observable<S>, render: (ContentMapping, S) -> Unit) = subscribeViewState(states, render)
}
