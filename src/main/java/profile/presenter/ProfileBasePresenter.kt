package profile.presenter

import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The KYC presenter's base: attachView attaches the screen and binds its intents once; states reach it on the main thread. */
abstract class ProfileBasePresenter : MviPresenter<ProfileView>() {
    fun attachView(view: ProfileView) = attach(view)

    protected fun <T> observeIntents(binder: (ProfileView) -> T): T = intent(binder)

    protected fun <S : Any> subscribeState(states: Observable<S>, render: (ProfileView, S) -> Unit) =
        subscribeViewState(states, render)
}
