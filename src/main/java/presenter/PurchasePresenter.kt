package presenter

import app.otp.model.ViewState
import com.smile.common.network.RechargeAirtimeApi.AirtimePurchaseRequestBody
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The airtime payment screen (airtime.AirtimeRechargeFragment): one request stream per payment gateway, and the states it renders. */
interface PurchaseView {
    fun interSwitchClicks(): Observable<AirtimePurchaseRequestBody>
    fun sytanixClicks(): Observable<AirtimePurchaseRequestBody>
    fun cellulantClicks(): Observable<AirtimePurchaseRequestBody>
    fun paystackClicks(): Observable<AirtimePurchaseRequestBody>
    fun flutterwaveClicks(): Observable<AirtimePurchaseRequestBody>
    /** (GSM number, mobile-money operator, body) once the payment-mode dialog is confirmed. */
    fun yoPaymentsClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>>
    fun selcomClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>>
    fun renderState(viewstate: ViewState)
}

/** The airtime payment presenter's base: attach binds the screen's streams once, detach stops rendering. */
abstract class PurchasePresenter : MviPresenter<PurchaseView>() {
    protected fun bindView(states: Observable<ViewState>, render: (PurchaseView, ViewState) -> Unit) = subscribeViewState(states, render)
}
