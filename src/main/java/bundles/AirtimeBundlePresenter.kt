/*
 * Turns purchase requests from the view into airtime purchase calls and folds the resulting
 * actions into a state that is rendered back on the view. bindIntents takes the purchaseRequests
 * stream through observeRemote and calls interactor.purchaseAirtime for each request. It then
 * scans the actions, starting from an empty PurchaseBundleViewState, and subscribes the result to
 * renderState.
 */
package bundles

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.network.bundle.PurchaseBundleAirtimeApi
import com.smile.common.preferences.PreferenceUtils
import app.purchase.BaseViewModel
import app.purchase.BundleInteractor
import app.bundle.purchase.PurchaseBundleRepositoryImpl
import app.bundle.purchase.PurchaseBundleViewState

class AirtimeBundlePresenter(
    private val interactor: BundleInteractor = PurchaseBundleRepositoryImpl()
) : BaseViewModel() {

    /**
     * Evaluated once when the presenter is built. A guest uses the purchase account id converted
     * to Long, which is null when no such id is stored. Other users use the regular account id.
     */
    val userId = if (PreferenceUtils.isGuest()) PreferenceUtils.getPurchaseAccountId()?.toLong() else PreferenceUtils.getAccountId()

    override fun bindIntents() {
        // Each request is a triple: first holds the bundle's specification id, name and item
        // number, second is converted to Int as the call's first argument, and third goes into the
        // body right after userId. With flatMap, results of overlapping purchases may interleave.
        val purchaseObservable: Observable<ViewAction> =
            observeRemote { it.purchaseRequests() }.flatMap { request ->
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
                        PreferenceUtils.getPurchaseAccountId(),
                    )
                )
            }.subscribeOn(AndroidSchedulers.mainThread())

        // The scan emits the empty initial state first, then one new state per action, each built
        // from the previous state.
        val states =
            Observable.wrap<ViewAction>(purchaseObservable)
                .scan<ViewState>(
                    PurchaseBundleViewState(),
                    ::viewStateReducer
                )

        subscribeState(states) { view, vs -> view.renderState(vs as ViewState) }
    }

    /**
     * Delegates to the action itself, so each ViewAction decides how it changes the state.
     */
    private fun viewStateReducer(state: ViewState, change: ViewAction): ViewState =
        change.reduce(state)
}
