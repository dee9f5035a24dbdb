package app.purchase

import app.otp.model.ViewState
import com.smile.common.models.BundleDetail
import io.reactivex.rxjava3.core.Observable

/**
 * The bundle-purchase screen as its presenters see it: the payment clicks of the gateway step
 * (PurchaseBundleFragment), the airtime purchase requests and events of the receipt step
 * (BundlePurchaseFragment), and the state each renders. A screen that sends none of a kind keeps
 * the empty stream, as both screens do for the kinds they do not have.
 */
interface BundleRemoteSource {
    fun renderState(viewState: ViewState)

    fun creditCardClicks(): Observable<Triple<String, BundleDetail, Int>> = Observable.empty()
    fun interSwitchClicks(): Observable<Triple<String, BundleDetail, Int>> = Observable.empty()
    fun flutterwaveClicks(): Observable<Triple<String, BundleDetail, Int>> = Observable.empty()
    fun yoPaymentsClicks(): Observable<Triple<String, BundleDetail, Int>> = Observable.empty()
    fun selcomClicks(): Observable<Triple<String, BundleDetail, Int>> = Observable.empty()
    fun cellulantClicks(): Observable<Pair<String, BundleDetail>> = Observable.empty()
    fun sytanixClicks(): Observable<Pair<String, BundleDetail>> = Observable.empty()
    fun otherPaymentClicks(): Observable<Any> = Observable.empty()

    fun purchaseRequests(): Observable<Triple<BundleDetail, Int, Long>> = Observable.empty()
    fun balanceUpdates(): Observable<Any> = Observable.empty()
    fun retryEvents(): Observable<Any> = Observable.empty()
    fun dismissEvents(): Observable<Any> = Observable.empty()
    fun navigationEvents(): Observable<Any> = Observable.empty()
    fun balanceRequests(): Observable<Any> = Observable.empty()
    fun errorEvents(): Observable<Any> = Observable.empty()
    fun cancelEvents(): Observable<Any> = Observable.empty()
}
