package app.banner2

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** The customer's accounts and balances, as the view actions the banner presenter reduces (BalanceDetailFetcher). */
interface BalanceDetailApi {
    fun fetchBalance(id: Long): Observable<ViewAction>
}
