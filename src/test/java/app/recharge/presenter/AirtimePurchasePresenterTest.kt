/*
 * Drives the airtime payment presenter with one gateway sale against SelfcareServer and checks the
 * order it renders. Only paystackClicks emits. Every other payment stream is Observable.never(),
 * so exactly one request reaches the presenter. States collect through renderState. The sale is
 * pushed after attach, and the last state is read once a finished one arrives.
 */
package app.recharge.presenter

import app.account.ui.AccountScreens
import android.os.Looper
import app.otp.model.ViewState
import com.smile.common.network.RechargeAirtimeApi
import com.smile.common.network.RechargeAirtimeApi.AirtimePurchaseRequestBody
import com.smile.common.network.apiclient.NetworkApiClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.PurchaseView
import stubs.selfcare.SelfcareServer
import wallet.recharge.AirtimeViewState

/** Airtime recharge, payment step: a gateway sale answers with the order for the lines' amount and adds no airtime until the gateway is paid. */
@RunWith(RobolectricTestRunner::class)
class AirtimePurchasePresenterTest {

    @Test
    fun aGatewaySaleAnswersWithTheOrderAndAddsNoAirtimeUnpaid() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val paystack = PublishSubject.create<AirtimePurchaseRequestBody>()
        val states = mutableListOf<ViewState>()
        AirtimePurchasePresenter().attach(object : PurchaseView {
            override fun interSwitchClicks(): Observable<AirtimePurchaseRequestBody> = Observable.never()
            override fun sytanixClicks(): Observable<AirtimePurchaseRequestBody> = Observable.never()
            override fun cellulantClicks(): Observable<AirtimePurchaseRequestBody> = Observable.never()
            override fun paystackClicks(): Observable<AirtimePurchaseRequestBody> = paystack
            override fun flutterwaveClicks(): Observable<AirtimePurchaseRequestBody> = Observable.never()
            override fun yoPaymentsClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>> = Observable.never()
            override fun selcomClicks(): Observable<Triple<String, String, AirtimePurchaseRequestBody>> = Observable.never()
            override fun renderState(viewstate: ViewState) { states += viewstate }
        })
        // Runs the main-looper tasks posted during attach so the presenter is subscribed before
        // the sale is pushed, since a PublishSubject drops items sent before anyone subscribes.
        shadowOf(Looper.getMainLooper()).idle()

        val lines = arrayListOf(RechargeAirtimeApi.SaleLines(RechargeAirtimeApi.InventoryItem(), 500.0))
        paystack.onNext(AirtimePurchaseRequestBody(RechargeAirtimeApi.Sale(lines, 10000.0, "Payment Gateway", "Paystack", 1001, 1502000002, "")))
        // takeIf turns false into null, so the block has no value until at least three states
        // exist and the last one has stopped loading.
        AccountScreens.waitForValue { (states.size >= 3 && !states.last().loading).takeIf { it } }

        assertEquals(0, states.last().code)
        // The single line's 500.0 must show up as amount=50000 in the order description, a factor
        // of 100.
        assertTrue((states.last() as AirtimeViewState).wrapper!!.bundle!!.description!!.contains("amount=50000,"))
        // The second seeded account must still read 10000 cents, because an unpaid sale credits no
        // airtime.
        assertEquals(10000.0, SelfcareServer.accounts[1].balanceCents, 0.0)
    }
}
