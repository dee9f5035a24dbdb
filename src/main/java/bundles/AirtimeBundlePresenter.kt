package bundles

import Hb.o_2
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.network.bundle.PurchaseBundleAirtimeApi
import com.smile.common.preferences.PreferenceUtils
import app.purchase.BaseViewModel
import app.purchase.BundleInteractor
import app.bundle.purchase.PurchaseBundleRepositoryImpl
import app.bundle.purchase.PurchaseBundleViewState
import state.reducer.CacheAware

class AirtimeBundlePresenter(
    private val interactor: BundleInteractor = PurchaseBundleRepositoryImpl()
) : BaseViewModel() {

    /**
     * Read once, when the presenter is built. Guests use the stored purchase account id and
     * signed-in users their own id, so a later login or logout is not seen here.
     */
    val userId = if (PreferenceUtils.isGuest) PreferenceUtils.purchaseAccountId?.toLong() else PreferenceUtils.getAccountId()

    override fun bindIntents() {
        val purchaseObservable: o_2<ViewAction> =
            observeRemote { it.observeRequests() }.u { request ->
                interactor.purchaseAirtime(
                    request.second.toInt(),
                    PurchaseBundleAirtimeApi.BundleAirtimeRequestBody(
                        userId,
                        request.third,
                        request.first.unitCreditSpecificationId,
                        request.first.name,
                        request.first.itemNumber,
                        0,
                        1,
                        "Airtime",
                        PreferenceUtils.purchaseAccountId,
                    )
                )
            }.L(Kb.a_2.a())

        // Every action is folded into a state that starts as an empty PurchaseBundleViewState.
        val states =
            o_2.K<ViewAction>(purchaseObservable)
                .O<ViewState>(
                    PurchaseBundleViewState(),
                    ::viewStateReducer
                )

        // Each emitted state is saved, and the cast throws if the cache is not CacheAware.
        subscribeState(states) { cache, vs -> (cache as CacheAware).save(vs as ViewState) }
    }

    private fun viewStateReducer(state: ViewState, change: ViewAction): ViewState =
        change.applyTo(state)
}
