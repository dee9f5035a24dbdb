/*
 * Turns the view's number, PIN and redeem streams into actions and reduces them into one ViewState
 * rendered by the view, starting from a fresh VoucherViewState.
 */
package intent.reducer

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp.model.VoucherAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import voucher2.VoucherRepository
import voucher2.VoucherViewState

/**
 * Merges the view's voucher intents into a single view state stream.
 */
class UsageIntentProcessor(
    private val interactor: BalanceInteractor = VoucherRepository()
) : RedeemPresenter() {

    /**
     * Each action computes its own next state from the current one.
     */
    private fun viewStateReducer(viewState: ViewState, viewAction: ViewAction): ViewState {
        return viewAction.reduce(viewState)
    }

    override fun bindIntents() {
        val dataIntent = intent { it.smileNumberChanges() }.map { VoucherAction.VoucherNumberChange(it) }
        val airtimeIntent = intent { it.pinChanges() }.map { VoucherAction.VoucherChange(it) }
        // Each redeem click calls the interactor with the pair's two values; flatMap keeps earlier
        // redeems running, and subscription happens on the main thread.
        val voiceIntent = intent { it.redeemClicks() }.flatMap {
            interactor.redeem(it.first, it.second)
        }.subscribeOn(AndroidSchedulers.mainThread())

        val intents = Observable.mergeArray(dataIntent, airtimeIntent, voiceIntent)
            .scan(VoucherViewState() as ViewState, ::viewStateReducer)

        subscribeViewState(intents) { view, viewState -> view.renderState(viewState) }
    }
}
