package app.recharge.presenter

import android.content.Context
import app.recharge.action.RechargeAction
import arch.BasePartialChanges
import arch.BaseViewState
import wallet.recharge.AccountLookupRepository
import wallet.recharge.AccountViewState

class WalletCardsPresenter(context: Context,
                           private val interactor: AccountLookupInteractor =
                               AccountLookupRepository(context))
    : BaseWalletPresenter() {

    override fun bindIntents() {
        // The card and auth intents only produce NumberChange and AmountChange actions. The amount
        // intent alone triggers an account lookup.
        val fetchWalletDetailsByCard = intent { it.cards() }
            .G { RechargeAction.NumberChange(it) }

        val fetchWalletDetailsByAuth = intent { it.auth() }
            .G { RechargeAction.AmountChange(it) }

        val fetchWalletDetails = intent { it.amount() }
            .u { interactor.fetchAccountId(it) }
            .L(Kb.a_2.a())

        // Partial changes from all three streams are reduced against the previous state, starting
        // from this one.
        val initialState = AccountViewState()

        val stateObservable = Hb.o_2.I(
            fetchWalletDetailsByCard,
            fetchWalletDetailsByAuth,
            fetchWalletDetails
        )
            .O(initialState, ::viewStateReducer)

        bindView(stateObservable) { view, viewState -> view.render(viewState) }
    }

    // applies a partial change to the previous view state
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState =
        changes.reduce(previousState)
}
