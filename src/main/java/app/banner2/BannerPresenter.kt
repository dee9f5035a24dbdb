package app.banner2

import Hb.o_2
import Kb.a_2
import app.balance.remote.BalanceDetailFetcher
import balance.BalanceViewState
import com.smile.arch.model.banner.BannerInteractor
import com.smile.common.preferences.PreferenceUtils

class BannerPresenter(
    private val interactor: BalanceDetailApi = BalanceDetailFetcher(),
    private val bannerInteractor: BannerInteractor = BannerInteractor()
) :
    BasePresenter() {

    override fun bindIntents() {
        // The country is read once, when intents are bound. All three streams keep that value even
        // if the selected country changes later.
        val country = PreferenceUtils.getSelectedCountry()

        val getBalance = intent { it.loadBanners() }.u { interactor.fetchBalance(country) }
            .L(a_2.a())
        // Promotions load through the same fetchBalance(country) call as the balance.
        val getPromotion = intent { it.loadPromotions() }.u { interactor.fetchBalance(country) }
            .L(a_2.a())
        val getFeaturedBanner = intent { it.loadFeaturedBanners() }.u { bannerInteractor.loadBanners() }
            .L(a_2.a())

        bind(
            o_2.K(getBalance, getPromotion, getFeaturedBanner).O(
                BalanceViewState(),
                ::viewStateReducer
            )
        ) { view, state ->
            view.render(state)
        }
    }
}
