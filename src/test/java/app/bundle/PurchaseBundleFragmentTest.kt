package app.bundle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.SummaryBindingBase
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.contacts2.ActivityCallback
import com.flutterwave.raveandroid.RavePayActivity
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer
import stubs.selfcare.SelfcareServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseBundleFragmentTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Flutterwave chosen on the purchase screen opens its payment page with the sale's order; the gateway declines it and no bundle is added. */
    @Test
    fun aGatewayChosenOnThePurchaseScreenOpensItsPageWhichDeclinesUnpaid() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        System.setProperty("flutterwave.url", PaymentGatewayServer.start())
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

        binding.btnFlutterWave.performClick()
        var deadline = System.currentTimeMillis() + 10000
        var page = shadowOf(activity).nextStartedActivity
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            page = shadowOf(activity).nextStartedActivity
        }
        assertEquals(RavePayActivity::class.java.name, page!!.component!!.className)
        val rave = Robolectric.buildActivity(RavePayActivity::class.java, page).create().get()
        deadline = System.currentTimeMillis() + 10000
        while (!rave.isFinishing && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shadowOf(activity).receiveResult(page, shadowOf(rave).resultCode, shadowOf(rave).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val sale = SelfcareServer.sales.single()
        assertEquals(sale["reference"], PaymentGatewayServer.payments.single().reference)
        assertEquals("DECLINED", PaymentGatewayServer.payments.single().status)
        assertEquals("PENDING", sale["status"])
        assertEquals(1, SelfcareServer.accounts[0].unitCredits.size)
        val dialog = activity.supportFragmentManager.fragments.first { it is PurchaseBottomSheetFragment }
        assertTrue(texts(dialog.requireView()).contains("Payment cancelled"))
    }
}
