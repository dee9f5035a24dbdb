package presenter.base

import com.smile.common.preferences.PreferenceUtils
import balance.BalanceRemoteSource
import balance.BalanceViewState
import common.rx.IoScheduler
import io.reactivex.Observable

class PaymentPresenter(
    private val interactor: BalanceInteractor = BalanceRemoteSource()
) : BasePresenter() {

    override fun bindIntents() {

        // Read once when intents are bound, so a country change after that is not used by either
        // fetch.
        val userCountry = PreferenceUtils.getSelectedCountry()

        // switchMap drops an in-flight balance request when another load intent arrives, so only
        // the latest result reaches the reducer.
        var fetchBalance = intent { it.loadBalanceIntent() }
            .switchMap {
                interactor
                    .fetchBalance(userCountry)
                    .subscribeOn(IoScheduler.get())
            }

        // Same fetch as above, driven by the reload intent. Its switchMap is separate, so a load
        // and a reload can run at once.
        var fetchBalanceSub = intent { it.reloadBalanceIntent() }
            .switchMap {
                interactor
                    .fetchBalance(userCountry)
                    .subscribeOn(IoScheduler.get())
            }

        // Merge both observables
        val viewStateObservable = Observable.mergeArray(fetchBalance, fetchBalanceSub)

        // Reduce partial changes into view states, starting from an empty state
        bind(viewStateObservable.scan(BalanceViewState(), this::viewStateReducer),
            { view, viewState ->
                view.cacheState(viewState)
            }
        )
    }
}
