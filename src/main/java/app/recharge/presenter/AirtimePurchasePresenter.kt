package app.recharge.presenter

import arch.BasePartialChanges
import arch.BaseViewState
import wallet.recharge.AirtimePurchaseRepository
import wallet.recharge.AirtimeViewState

class AirtimePurchasePresenter(
    private val interactor: AirtimeInteractor = AirtimePurchaseRepository()
) : BasePresenter() {


    override fun bindIntents() {
        // public intents
        val fetchTransferResult = intent { it.primary() }
            .u { interactor.purchaseAirtime("", "", it) }
            .L(Kb.a_2.a())

        val fetchTransferResult2 = intent { it.tertiary() }
            .u { interactor.purchaseAirtime("", "", it) }
            .L(Kb.a_2.a())

        val fetchTransferResult3 = intent { it.quaternary() }
            .u { interactor.purchaseAirtime("", "", it) }
            .L(Kb.a_2.a())

        // The quinary and secondary intents carry a triple, destructured into network, phone
        // number and body.
        val fetchTransferResultByCard = intent { it.quinary() }
            .u { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .L(Kb.a_2.a())

        val fetchTransferResultByCard2 = intent { it.senary() }
            .Z { interactor.purchaseAirtime("", "", it) }

        // nullable() must yield a non-null value; a null throws NullPointerException here.
        val fetchTransferResultByCard3 = intent { it.nullable()!! }
            .Z { interactor.purchaseAirtime("", "", it) }
            .L(Kb.a_2.a())

        // The combined stream starts from this empty view state.
        val initialState = AirtimeViewState()

        val fetchWalletDetails = intent { it.secondary() }
            .u { (network, phoneNumber, body) -> interactor.purchaseAirtime(network, phoneNumber, body) }
            .L(Kb.a_2.a())

        // view model
        val stateObservable = Hb.o_2.K(
            fetchTransferResult,
            fetchTransferResult2,
            fetchTransferResult3,
            fetchTransferResultByCard,
            fetchWalletDetails,
            fetchTransferResultByCard2,
            fetchTransferResultByCard3
        )
            .O(initialState, ::viewStateReducer)

        // Every emitted view state is rendered on the bound view.
        bindView(stateObservable) { view, viewState -> view.render(viewState) }
    }

    // applies a partial change to the previous view state
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState =
        changes.reduce(previousState)
}
