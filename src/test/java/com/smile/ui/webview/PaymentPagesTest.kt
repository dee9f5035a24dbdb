package com.smile.ui.webview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.binding.SummaryBindingBase
import app.bundle.PurchaseBundleFragment
import app.contacts2.ActivityCallback
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import com.smile.R
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer
import stubs.selfcare.SelfcareServer
import java.time.Duration

/** The payment pages the purchase and airtime screens hand over to, under the app as it starts (SmileApp). */
@RunWith(RobolectricTestRunner::class)
class PaymentPagesTest {

    @Test
    fun cellulantsPageOpensOnItsPostDataAndClosesAsFailedWithout() {
        val page = PaymentGatewayServer.start() + "cellulant/checkout?ref=CL-5"
        val cellulant = Robolectric.buildActivity(CellulantPaymentActivity::class.java, Intent().putExtra("CellulantPostData", page)).setup().get()
        assertFalse(cellulant.isFinishing)
        assertEquals(cellulant.getString(R.string.about_transaction), cellulant.supportActionBar!!.title)
        assertEquals(page, shadowOf(cellulant.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val empty = Robolectric.buildActivity(CellulantPaymentActivity::class.java, Intent()).setup().get()
        assertTrue(empty.isFinishing)
        assertFalse(shadowOf(empty).resultIntent.getBooleanExtra("isSuccess", true))
    }

    /** Interswitch chosen on the purchase screen hands the sale's order to the SDK, whose card payment the gateway declines unpaid. */
    @Test
    fun anInterswitchPaymentFromThePurchaseScreenReachesTheGateway() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        System.setProperty("isw.gateway.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        SmilePreferences.getSharedInstance().apply { putLong("customerId", 1001L); putLong("accountId", 1502000001L) }
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        val bundle = BundleDetail("BUN1GB", 100000.0, "1GB Monthly", "1073741824", 0, 0, "Byte", 30, 101, "1GB Monthly", 30, "DustUnitCredit", "")
        val screen = PurchaseBundleFragment.newInstance(bundle, null, "2347020000001")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = PurchaseBundleFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as SummaryBindingBase
        binding.btnPurchaseBundleViaInterSwitch.performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10000
        var started = app.nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            started = app.nextStartedActivity
        }
        assertEquals(IswPaymentActivity::class.java.name, started!!.component!!.className)
        val sdk = Robolectric.buildActivity(IswPaymentActivity::class.java, started).setup().get()
        fun <V : View> shown(id: Int): V {
            for (i in 0 until 500) {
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
}
