/*
 * Turns two view intents, the loaded signal and the refresh subject, into balance requests on the
 * IO scheduler, merges the results and folds them into view states the view renders.
 */
package presenter.base

import com.smile.common.preferences.PreferenceUtils
import balance.BalanceRemoteSource
import balance.BalanceViewState
import app.otp.model.ViewState
import app.scheduler.IoScheduler
import io.reactivex.rxjava3.core.Observable

class PaymentPresenter(
    private val interactor: BalanceDataSource = BalanceRemoteSource()
) : BalancePresenter() {

    override fun bindIntents() {

        // Read once when the intents are bound, so both request streams use that value until
        // bindIntents runs again.
        val userCountry = PreferenceUtils.getCustomerId()

        // switchMap drops a still running request's result when the same intent fires again.
        var fetchBalance = intent { it.isLoaded() }
            .switchMap {
                interactor
                    .getBalanceAccounts(userCountry)
                    .subscribeOn(IoScheduler.scheduler())
            }

        var fetchBalanceSub = intent { it.getRefreshSubject() }
            .switchMap {
                interactor
                    .getBalanceAccounts(userCountry)
                    .subscribeOn(IoScheduler.scheduler())
            }

        // Merge both observables
        val viewStateObservable = Observable.mergeArray(fetchBalance, fetchBalanceSub)

        // Reduce partial changes into view states, starting from an empty state
        bind(viewStateObservable.scan<ViewState>(BalanceViewState(), this::viewStateReducer),
            { view, viewState ->
                view.renderState(viewState)
            }
        )
    }
}
