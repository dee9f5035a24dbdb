package app.bundle

import app.account.ui.AccountScreens
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.SummaryBindingBase
import com.smile.R
import org.robolectric.RuntimeEnvironment
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import android.widget.EditText
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.contacts2.ActivityCallback
import com.flutterwave.raveandroid.RavePayActivity
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.webview.CellulantPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer
import stubs.selfcare.SelfcareServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PurchaseBundleFragmentTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The purchase screen for a 1GB bundle in the country picked (1 Nigeria, 3 Tanzania), signed in as the stand-in's first customer, with the gateway setting on the gateway stand-in. */
    private fun openPurchaseScreen(gatewaySetting: String?, country: Int = 1): Pair<ActivityCallback, SummaryBindingBase> {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        gatewaySetting?.let { System.setProperty(it, PaymentGatewayServer.start()) }
        PaymentGatewayServer.reset()
        SmilePreferences.getSharedInstance().apply { putLong("customerId", 1001L); putLong("accountId", 1502000001L); putInt("selected_country", country) }
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        val bundle = BundleDetail("BUN1GB", 100000.0, "1GB Monthly", "1073741824", 0, 0, "Byte", 30, 101, "1GB Monthly", 30, "DustUnitCredit", "")
        val screen = PurchaseBundleFragment.newInstance(bundle, null, "2347020000001")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to (PurchaseBundleFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as SummaryBindingBase)
    }

    /** The page the purchase screen starts once the sale's order is back. */
    private fun startedPage(activity: Activity): Intent = AccountScreens.waitForValue { shadowOf(activity).nextStartedActivity }

    /** Flutterwave chosen on the purchase screen: its payment page runs and hands its result back to the screen. */
    private fun payByFlutterwave(activity: Activity, binding: SummaryBindingBase) {
        binding.btnFlutterWave.performClick()
        val page = startedPage(activity)
        assertEquals(RavePayActivity::class.java.name, page.component!!.className)
        val rave = Robolectric.buildActivity(RavePayActivity::class.java, page).create().get()
        AccountScreens.waitForValue { rave.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(page, shadowOf(rave).resultCode, shadowOf(rave).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Flutterwave chosen on the purchase screen opens its payment page with the sale's order; the gateway declines it and no bundle is added. */
    @Test
    fun aGatewayChosenOnThePurchaseScreenOpensItsPageWhichDeclinesUnpaid() {
        val (activity, binding) = openPurchaseScreen("flutterwave.url")
        payByFlutterwave(activity, binding)

        val sale = SelfcareServer.sales.single()
        assertEquals(sale["reference"], PaymentGatewayServer.payments.single().reference)
        assertEquals("DECLINED", PaymentGatewayServer.payments.single().status)
        assertEquals("PENDING", sale["status"])
        assertEquals(1, SelfcareServer.accounts[0].unitCredits.size)
        val dialog = activity.supportFragmentManager.fragments.first { it is PurchaseBottomSheetFragment }
        assertTrue(texts(dialog.requireView()).contains("Payment cancelled"))
    }

    /** Interswitch chosen on the purchase screen hands the sale's order to the SDK, whose card payment the gateway declines unpaid. */
    @Test
    fun anInterswitchPaymentFromThePurchaseScreenReachesTheGateway() {
        val binding = openPurchaseScreen("isw.gateway.url").second
        binding.btnPurchaseBundleViaInterSwitch.performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = AccountScreens.waitForValue { app.nextStartedActivity }
        assertEquals(IswPaymentActivity::class.java.name, started.component!!.className)
        val sdk = Robolectric.buildActivity(IswPaymentActivity::class.java, started).setup().get()
        fun <V : View> shown(id: Int): V {
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                sdk.findViewById<V>(id)?.takeIf { it.isShown }?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("view $id not shown")
        }
        shown<View>(R.id.btnCard).performClick()
        shown<EditText>(R.id.etPan).setText("4111111111111111")
        sdk.findViewById<EditText>(R.id.etExpiry).setText("1230")
        sdk.findViewById<EditText>(R.id.etCvv).setText("111")
        sdk.findViewById<View>(R.id.btnPay).performClick()

        assertEquals("Payment failed", shown<TextView>(R.id.resultTitle).text.toString())
        val sale = SelfcareServer.sales.single()
        assertEquals(listOf(sale["reference"] to "DECLINED"), PaymentGatewayServer.payments.map { it.reference to it.status })
        sdk.onUserCancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PENDING", sale["status"])
        assertTrue(binding.btnPurchaseBundleViaInterSwitch.isEnabled)
    }

    /** A bundle bought for another number (its account kept as the purchase account, as the number lookup keeps it) and paid lands on that number's account, not the buyer's. */
    @Test
    fun aBundleBoughtForAnotherNumberIsCreditedToThatNumber() {
        SmilePreferences.getSharedInstance().putString("purchaseAccountId", "1502000003")
        val (activity, binding) = openPurchaseScreen("flutterwave.url")
        PaymentGatewayServer.paid = true
        payByFlutterwave(activity, binding)

        assertEquals(listOf("1GB Monthly"), SelfcareServer.accounts[2].unitCredits.map { it["name"] })
        assertEquals(1, SelfcareServer.accounts[0].unitCredits.size)
    }

    /** Cellulant on Tanzania's purchase screen opens the gateway's page with the order in TZS; unpaid the page ends declined, paid it credits the bundle. */
    @Test
    fun cellulantFromTanzaniasPurchaseScreenIsDeclinedUnpaidAndCreditsWhenPaid() {
        for (paid in listOf(false, true)) {
            val (activity, binding) = openPurchaseScreen(null, 3)
            PaymentGatewayServer.paid = paid
            assertTrue(binding.btnPurchaseByCellulant.isShown)
            binding.btnPurchaseByCellulant.performClick()
            val page = startedPage(activity)
            val cellulant = Robolectric.buildActivity(CellulantPaymentActivity::class.java, page).setup().get()
            val web = cellulant.findViewById<WebView>(R.id.webView)
            val address = shadowOf(web).lastLoadedUrl
            assertTrue(address, "currencyCode=TZS" in address)
            // Robolectric's WebView loads nothing: fetch the page as the browser does; it ends where it redirects.
            val end = (URL(address).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
            shadowOf(web).webViewClient.onPageFinished(web, end)
            shadowOf(activity).receiveResult(page, shadowOf(cellulant).resultCode, shadowOf(cellulant).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(if (paid) "PAID" else "PENDING", SelfcareServer.sales.single()["status"])
            assertEquals(if (paid) 2 else 1, SelfcareServer.accounts[0].unitCredits.size)
            val dialog = activity.supportFragmentManager.fragments.first { it is PurchaseBottomSheetFragment }
            assertTrue(texts(dialog.requireView()).contains(if (paid) "Payment successful" else "Payment failed"))
        }
    }
}
