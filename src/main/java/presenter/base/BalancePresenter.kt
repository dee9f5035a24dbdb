package presenter.base

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The balance screen's view (account.balance.AccountBalanceFragment): its load and pull-to-refresh intents and the states it renders. */
interface RefreshView {
    fun isLoaded(): Observable<Boolean>
    fun getRefreshSubject(): Observable<Boolean>
    fun renderState(viewState: ViewState)
}

/** The balance presenter's base (PaymentPresenter): attachView binds the intents; each action reduces the previous state. */
abstract class BalancePresenter : MviPresenter<RefreshView>() {
    fun attachView(view: RefreshView) = attach(view)

    fun detachView() = detach()

    protected fun bind(states: Observable<ViewState>, render: (RefreshView, ViewState) -> Unit) = subscribeViewState(states, render)

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)
}

/** The customer's accounts and balances from the server, as view actions (BalanceRemoteSource). */
interface BalanceDataSource {
    fun getBalanceAccounts(accountId: Long): Observable<ViewAction>
}
