package app.banner2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.balance.remote.BalanceDetailFetcher
import balance.BalanceViewState
import com.smile.arch.model.banner.BannerInteractor
import com.smile.common.preferences.PreferenceUtils
import app.otp.model.ViewState

class BannerPresenter(
    private val interactor: BalanceDetailApi = BalanceDetailFetcher(),
    private val bannerInteractor: BannerInteractor = BannerInteractor()
) :
    BasePresenter() {

    override fun bindIntents() {
        // The customer is read once, when intents are bound. All three streams keep that value even
        // if the signed-in customer changes later.
        val customerId = PreferenceUtils.getCustomerId()

        val getBalance = intent { it.loadBanners() }.switchMap { interactor.fetchBalance(customerId) }
            .subscribeOn(Schedulers.io())
        // Promotions load through the same fetchBalance(customerId) call as the balance.
        val getPromotion = intent { it.loadPromotions() }.switchMap { interactor.fetchBalance(customerId) }
            .subscribeOn(Schedulers.io())
        val getFeaturedBanner = intent { it.loadFeaturedBanners() }.switchMap { bannerInteractor.loadBanners() }
            .subscribeOn(Schedulers.io())

        bind(
            Observable.merge(getBalance, getPromotion, getFeaturedBanner).scan<ViewState>(
                BalanceViewState(),
                ::viewStateReducer
            )
        ) { view, state ->
            view.render(state)
        }
    }
}
