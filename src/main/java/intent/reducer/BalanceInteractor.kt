package intent.reducer

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Redeems a voucher for a Smile voice number (VoucherRepository). */
interface BalanceInteractor {
    fun redeem(voucher: String, smileVoiceNumber: String): Observable<ViewAction>
}
