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
        val fetchTransferResult = intent { it.interSwitchClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        val fetchTransferResult2 = intent { it.sytanixClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        val fetchTransferResult3 = intent { it.cellulantClicks() }
            .flatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // The quinary and secondary intents carry a triple, destructured into network, phone
        // number and body.
        val fetchTransferResultByCard = intent { it.yoPaymentsClicks() }
            .flatMap { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .subscribeOn(AndroidSchedulers.mainThread())

        val fetchTransferResultByCard2 = intent { it.paystackClicks() }
            .concatMap { interactor.purchaseAirtime("", "", it) }

        // nullable() must yield a non-null value; a null throws NullPointerException here.
        val fetchTransferResultByCard3 = intent { it.flutterwaveClicks()!! }
            .concatMap { interactor.purchaseAirtime("", "", it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // The combined stream starts from this empty view state.
        val initialState = AirtimeViewState()

        val fetchWalletDetails = intent { it.selcomClicks() }
            .flatMap { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .subscribeOn(AndroidSchedulers.mainThread())

        // view model
        val stateObservable = Observable.mergeArray(
            fetchTransferResult,
            fetchTransferResult2,
            fetchTransferResult3,
            fetchTransferResultByCard,
            fetchWalletDetails,
            fetchTransferResultByCard2,
            fetchTransferResultByCard3
        )
            .scan<BaseViewState>(initialState, ::viewStateReducer)

        // Every emitted view state is rendered on the bound view.
        bindView(stateObservable) { view, viewState -> view.renderState(viewState) }
    }

    // applies a partial change to the previous view state
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState =
        changes.reduce(previousState)
}
