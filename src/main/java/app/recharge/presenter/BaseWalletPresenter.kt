package app.recharge.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** Looks up the account of a Smile voice number (wallet.recharge.AccountLookupRepository), as view actions. */
interface AccountLookupInteractor {
    fun fetchAccountId(smileVoiceNumber: String): Observable<ViewAction>
}

/** The airtime recharge presenter's base: attach binds the screen's intents once; each state reaches it until its view or itself is destroyed. */
abstract class BaseWalletPresenter : MviPresenter<WalletCardsView>() {
    protected fun bindView(states: Observable<ViewState>, render: (WalletCardsView, ViewState) -> Unit) = subscribeViewState(states, render)

    fun onDestroyView() = detach()

    fun onDestroy() = detach()
}
