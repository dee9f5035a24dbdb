package app.banner2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The home screen's intents and the states it renders (home.HomeFragment). */
interface BannerView {
    fun loadBanners(): Observable<Boolean>
    fun loadPromotions(): Observable<Boolean>
    fun loadFeaturedBanners(): Observable<Boolean>
    fun render(state: ViewState)
}

/** The banner presenter's base: attach binds the intents; each action reduces the previous state. */
abstract class BasePresenter : MviPresenter<BannerView>() {
    protected fun bind(states: Observable<ViewState>, render: (BannerView, ViewState) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}
