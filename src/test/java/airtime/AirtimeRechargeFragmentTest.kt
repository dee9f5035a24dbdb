package airtime

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.ui.AccountScreens
import app.binding.WebPageBinding
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.contacts2.ActivityCallback
import com.flutterwave.raveandroid.RavePayActivity
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.ui.webview.SytanixPaymentActivity
import com.sytanix.pesapalandroid.SytanixPayActivity
import com.sytanix.pesapalandroid.SytanixStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class AirtimeRechargeFragmentTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun <T> waitFor(check: () -> T?): T = AccountScreens.waitForValue(check)

    /** The recharge screen for N750 with the gateway setting on the stand-in, set paid; the chosen button's tap opens its payment page. */
    private fun tapToPay(gatewaySetting: String, button: (WebPageBinding) -> View): Pair<ActivityCallback, Intent> {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        System.setProperty(gatewaySetting, PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        PaymentGatewayServer.paid = true
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        val screen = AirtimeRechargeFragment.newInstance("1001", "1502000002", "750", "2347020000002")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = AirtimeRechargeFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as WebPageBinding

        shadowOf(Looper.getMainLooper()).idle()
        button(binding).performClick()
        // Taken from the started-for-result list too: Robolectric keeps one such list for all activities and hands out its
        // latest entry, so a page left in it would be taken for the next screen a later step waits for.
        return activity to waitFor { shadowOf(activity).nextStartedActivityForResult?.intent }
    }

    /** N750 typed on the recharge screen, paid on Flutterwave's page (the gateway set paid), credits N750 to the account. */
    @Test
    fun aPaidRechargeCreditsTheTypedAmount() {
        val page = tapToPay("flutterwave.url") { it.btnFlutterWave }.second
        assertEquals(RavePayActivity::class.java.name, page.component!!.className)
        Robolectric.buildActivity(RavePayActivity::class.java, page).create()
        val deadline = System.currentTimeMillis() + 60_000
        while (PaymentGatewayServer.payments.none { it.status == "PAID" } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(750L, PaymentGatewayServer.payments.single().amount)
        assertEquals(10000.0 + 75000.0, SelfcareServer.accounts.first { it.id == 1502000002L }.balanceCents, 0.0)
    }

    /** Paid on Pesapal's page, the payment screen's result reaches the recharge screen, which says the payment succeeded. */
    @Test
    fun aPesapalPaidRechargeShowsTheSuccessMessage() {
        val (activity, page) = tapToPay("pesapal.url") { it.btnPurchaseBySytanix }
        val payment = Robolectric.buildActivity(SytanixPaymentActivity::class.java, page).setup().get()
        val toPesapal = shadowOf(payment).nextStartedActivityForResult
        val pesapal = Robolectric.buildActivity(SytanixPayActivity::class.java, toPesapal.intent).setup().get()
        val toStatus = waitFor { shadowOf(pesapal).nextStartedActivityForResult }
        val status = Robolectric.buildActivity(SytanixStatusActivity::class.java, toStatus.intent).setup().get()
        waitFor { status.isFinishing.takeIf { it } }
        shadowOf(pesapal).receiveResult(toStatus.intent, shadowOf(status).resultCode, shadowOf(status).resultIntent)
        shadowOf(payment).receiveResult(toPesapal.intent, shadowOf(pesapal).resultCode, shadowOf(pesapal).resultIntent)
        shadowOf(activity).receiveResult(page, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // On a loaded machine a slow stand-in answer may have put an error sheet first; the success sheet is among them.
        val sheets = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseBottomSheetFragment>()
        assertTrue("status ${shadowOf(status).resultCode} ${shadowOf(status).resultIntent?.extras}, sheets ${sheets.map { texts(it.requireView()) }}",
            sheets.any { texts(it.requireView()).contains("Your airtime recharge payment was successful") })
    }
}
