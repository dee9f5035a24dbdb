/*
 * Drives the wallet recharge screen from three view intents: number input, amount input and number
 * submission. They are merged into one action stream, and scan folds it into a view state seeded
 * with AccountViewState, which bindView renders after every change.
 */
package app.recharge.presenter

import android.content.Context
import app.recharge.action.RechargeAction
import app.otp.model.ViewAction as BasePartialChanges
import app.otp.model.ViewState as BaseViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import wallet.recharge.AccountLookupRepository
import wallet.recharge.AccountViewState

/**
 * The interactor defaults to an AccountLookupRepository built from the given context.
 */
class WalletCardsPresenter(context: Context,
                           private val interactor: AccountLookupInteractor =
                               AccountLookupRepository(context))
    : BaseWalletPresenter() {

    override fun bindIntents() {
        // The number and amount intents only produce NumberChange and AmountChange actions. The submit
        // intent alone triggers an account lookup.
        val numberChanges = intent { it.observeNumberInput() }
            .map { RechargeAction.NumberChange(it) }

        val amountChanges = intent { it.observeAmountInput() }
            .map { RechargeAction.AmountChange(it) }

        // flatMap allows several lookups in flight after repeated submissions, and their results
        // are reduced in arrival order.
        val accountLookups = intent { it.observeSubmitNumber() }
            .flatMap { interactor.fetchAccountId(it) }
            .subscribeOn(AndroidSchedulers.mainThread())

        val initialState = AccountViewState()

        // merge interleaves the three streams by emission time, and scan applies each action to
        // the latest state.
        val stateObservable = Observable.merge(
            numberChanges,
            amountChanges,
            accountLookups
        )
            .scan<BaseViewState>(initialState, ::viewStateReducer)

        bindView(stateObservable) { view, viewState -> view.renderState(viewState) }
    }

    // applies a partial change to the previous view state
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState =
        changes.reduce(previousState)
}
