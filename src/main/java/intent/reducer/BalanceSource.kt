package intent.reducer

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The voucher screen as its presenter reads it: typed PIN and number, redeem taps, rendered states. */
interface BalanceSource {
    fun pinChanges(): Observable<String>
    fun redeemClicks(): Observable<Pair<String, String>>
    fun smileNumberChanges(): Observable<String>
    fun renderState(viewState: ViewState)
}
