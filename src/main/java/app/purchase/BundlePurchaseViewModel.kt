/*
 * Turns bundle and airtime purchase clicks from the view into purchase calls on an interactor,
 * then folds the results into one view state. bindIntents reads the customer and account ids from
 * preferences and maps each payment-method intent to a request through flatMap. It then merges all
 * eight streams and scans them into a PurchaseBundleViewState, which the view renders. Each
 * emitted action carries its own reduce step, so the view model only threads the previous state
 * into it. Because flatMap is used, requests from different clicks can be in flight together, and
 * their results arrive in completion order.
 */
package app.purchase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.bundle.purchase.PurchaseBundleRepositoryImpl
import app.bundle.purchase.PurchaseBundleViewState
import app.otp.model.ViewAction as BasePartialChanges
import app.otp.model.ViewState as BaseViewState
import com.smile.common.network.bundle.PurchaseBundleAirtimeApi.BundleAirtimeRequestBody
import com.smile.common.network.bundle.PurchaseBundleApi.BundlePurchaseRequestBody
import com.smile.common.preferences.PreferenceUtils

/**
 * The interactor defaults to PurchaseBundleRepositoryImpl, so another BundleInteractor can be
 * passed in without changing the intent wiring.
 */
class BundlePurchaseViewModel(
    private val interactor: BundleInteractor = PurchaseBundleRepositoryImpl(),
) : BaseViewModel() {

    override fun bindIntents() {

        // This is read once, when the intents are bound, so a customer id written to preferences
        // later is not seen by these streams.
        val customerId: Long = PreferenceUtils.getCustomerId()
        // Guests buy against the stored purchase account id, parsed from text to Long, while
        // signed-in users use their own account id. A missing purchase id leaves this null, and
        // text that is not a number makes toLong throw. The value is fixed at bind time and is
        // shared by the card, Interswitch, Flutterwave and airtime streams.
        val accountId: Long? = if (PreferenceUtils.isGuest()) PreferenceUtils.getPurchaseAccountId()?.toLong() else PreferenceUtils.getAccountId()


        // Each card click carries a triple of method name, selected bundle and bundle id. Phone
        // number and network are sent empty, and the body carries the fixed values 0 and 1 and the
        // "Payment Gateway" label.
        val cardBundlePurchase: Observable<BasePartialChanges> =
            intent { it.creditCardClicks() }
                .flatMap { request ->
                    interactor.purchaseBundle(
                        method = request.first as String,
                        phoneNumber = "",
                        network = "",
                        bundleId = request.third as Int,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            accountId, request.second.unitCreditSpecificationId,
                            request.second.name, request.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // Builds the same request as the card stream, triggered by Interswitch clicks instead;
        // only the method name inside the triple tells them apart.
        val fetchBundleListPurchase: Observable<BasePartialChanges> =
            intent { it.interSwitchClicks() }
                .flatMap { request ->
                    interactor.purchaseBundle(
                        method = request.first as String,
                        phoneNumber = "",
                        network = "",
                        bundleId = request.third as Int,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            accountId, request.second.unitCreditSpecificationId,
                            request.second.name, request.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // Unlike the card path, this stream sends bundle id 0 and reads the account id without the
        // guest check. It also passes the purchase account id through toString.
        val fetchPlanBundlePurchase: Observable<BasePartialChanges> =
            intent { it.cellulantClicks() }
                .flatMap {
                    interactor.purchaseBundle(
                        method = it.first as String,
                        phoneNumber = "",
                        network = "",
                        bundleId = 0,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            PreferenceUtils.getAccountId(), it.second.unitCreditSpecificationId,
                            it.second.name, it.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId().toString()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())

        // Same request shape as the Cellulant stream, triggered by Sytanix clicks.
        val fetchOfferBundlePurchase: Observable<BasePartialChanges> =
            intent { it.sytanixClicks() }
                .flatMap {
                    interactor.purchaseBundle(
                        method = it.first as String,
                        phoneNumber = "",
                        network = "",
                        bundleId = 0,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            PreferenceUtils.getAccountId(), it.second.unitCreditSpecificationId,
                            it.second.name, it.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId().toString()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // The YoPayments and Selcom streams set the method name themselves and take the phone
        // number and network from the first element of the click.
        val fetchYoPaymentBundlePurchase: Observable<BasePartialChanges> =
            intent { it.yoPaymentsClicks() }
                .flatMap {
                    // Resolved on every click rather than at bind time, so a change of guest
                    // status or account after binding is picked up. The !! asserts make a missing
                    // id throw a NullPointerException instead of sending null.
                    val accountId2: Long = if (PreferenceUtils.isGuest()) PreferenceUtils.getPurchaseAccountId()!!.toLong() else PreferenceUtils.getAccountId()!!
                    // The first element is split at its first colon, so "0700:NET" gives phone
                    // "0700" and network "NET". With no colon, both calls return the whole string.
                    interactor.purchaseBundle(
                        method = "YoPayments",
                        phoneNumber = it.first.substringBefore(":"),
                        network = it.first.substringAfter(":"),
                        bundleId = it.third as Int,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            accountId2, it.second.unitCreditSpecificationId,
                            it.second.name, it.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId().toString()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // Mirrors the YoPayments stream with the method name "Selcom", including the per-click
        // account lookup and the phone:network split.
        val fetchSelcomBundlePurchase: Observable<BasePartialChanges> =
            intent { it.selcomClicks() }
                .flatMap {
                    val accountId2: Long = if (PreferenceUtils.isGuest()) PreferenceUtils.getPurchaseAccountId()!!.toLong() else PreferenceUtils.getAccountId()!!
                    interactor.purchaseBundle(
                        method = "Selcom",
                        phoneNumber = it.first.substringBefore(":"),
                        network = it.first.substringAfter(":"),
                        bundleId = it.third as Int,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            accountId2, it.second.unitCreditSpecificationId,
                            it.second.name, it.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId().toString()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // Airtime clicks order their triple differently: the bundle comes first, then the Int
        // passed to purchaseAirtime, then a nullable Long. That Long goes into the body next to
        // the account id, under the "Airtime" label.
        val fetchAirtimeBundlePurchase: Observable<BasePartialChanges> =
            intent { it.purchaseRequests() }
                .flatMap {
                    interactor.purchaseAirtime(
                        it.second as Int, BundleAirtimeRequestBody(
                            accountId, it.third as Long?,
                            it.first.unitCreditSpecificationId,
                            it.first.name, it.first.itemNumber, 0, 1,
                            "Airtime", PreferenceUtils.getPurchaseAccountId()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())

        // Flutterwave clicks build the same request as the card stream and use the bind-time
        // account id.
        val fetchMobileBundlePurchase: Observable<BasePartialChanges> =
            intent { it.flutterwaveClicks() }
                .flatMap {
                    interactor.purchaseBundle(
                        method = it.first as String,
                        phoneNumber = "",
                        network = "",
                        bundleId = it.third as Int,
                        customerId = customerId,
                        BundlePurchaseRequestBody(
                            accountId, it.second.unitCreditSpecificationId,
                            it.second.name, it.second.itemNumber, 0, 1,
                            "Payment Gateway", PreferenceUtils.getPurchaseAccountId()
                        )
                    )
                }
                .subscribeOn(AndroidSchedulers.mainThread())


        // scan starts from a fresh PurchaseBundleViewState and emits it before any purchase
        // result, then emits each state the reducer produces. The view therefore renders once on
        // subscription and once per action, whichever of the eight streams it came from.
        bindState(
            Observable.mergeArray(
                cardBundlePurchase,
                fetchYoPaymentBundlePurchase,
                fetchSelcomBundlePurchase,
                fetchBundleListPurchase,
                fetchMobileBundlePurchase,
                fetchPlanBundlePurchase,
                fetchAirtimeBundlePurchase,
                fetchOfferBundlePurchase
            )
                .scan(PurchaseBundleViewState(), this::viewStateReducer)
        ) { view, viewState -> view.renderState(viewState) }
    }


    /**
     * Each action type holds its own state transition, so a new result kind needs its own reduce
     * implementation rather than a branch here.
     */
    private fun viewStateReducer(state: BaseViewState, action: BasePartialChanges) =
        action.reduce(state)
}
