/*
 * Turns the view's payment-provider click streams into airtime purchase requests and folds their
 * results into one view state. Each provider intent calls interactor.purchaseAirtime; most pass
 * empty network and phone strings with the click payload as the body. The seven streams are merged
 * and scanned from a fresh AirtimeViewState, each action reducing the previous state, and every
 * resulting state is rendered.
 */
package app.recharge.presenter

import app.otp.model.ViewAction as BasePartialChanges
import app.otp.model.ViewState as BaseViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import presenter.PurchasePresenter
import wallet.recharge.AirtimePurchaseRepository
import wallet.recharge.AirtimeViewState

class AirtimePurchasePresenter(
    private val interactor: AirtimeInteractor = AirtimePurchaseRepository()
) : PurchasePresenter() {


    override fun bindIntents() {
        // public intents
        val interSwitchPurchase = intent { it.interSwitchClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // flatMap lets purchases overlap, so a new click starts a request while earlier ones are
        // still pending, and their results may arrive in any order.
        val sytanixPurchase = intent { it.sytanixClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        val cellulantPurchase = intent { it.cellulantClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // The Yo Payments and Selcom intents carry a triple, destructured into network, phone
        // number and body.
        val yoPaymentsPurchase = intent { it.yoPaymentsClicks() }
            .flatMap { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // concatMap queues clicks, starting each purchase only after the previous purchase
        // observable completes, so results keep click order.
        val paystackPurchase = intent { it.paystackClicks() }
            .concatMap { interactor.purchaseAirtime("", "", it) }

        // The !! throws NullPointerException if flutterwaveClicks() returns null.
        val flutterwavePurchase = intent { it.flutterwaveClicks()!! }
            .concatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // scan emits this seed first, so the view renders the empty state before any click.
        val initialState = AirtimeViewState()

        val selcomPurchase = intent { it.selcomClicks() }
            .flatMap { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // view model
        val stateObservable = Observable.mergeArray(
            interSwitchPurchase,
            sytanixPurchase,
            cellulantPurchase,
            yoPaymentsPurchase,
            selcomPurchase,
            paystackPurchase,
            flutterwavePurchase
        )
            .scan<BaseViewState>(initialState, ::viewStateReducer)

        // Each state from the scan is passed to renderState on the bound view.
        bindView(stateObservable) { view, viewState -> view.renderState(viewState) }
    }

    // applies a partial change to the previous view state
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState =
        changes.reduce(previousState)
}
