package airtime

import android.os.Looper
import app.binding.WebPageBinding
import app.contacts2.ActivityCallback
import com.flutterwave.raveandroid.RavePayActivity
import com.smile.common.network.apiclient.NetworkApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer
import stubs.selfcare.SelfcareServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AirtimeRechargeFragmentTest {

    /** N750 typed on the recharge screen, paid on Flutterwave's page (the gateway set paid), credits N750 to the account. */
    @Test
    fun aPaidRechargeCreditsTheTypedAmount() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        System.setProperty("flutterwave.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        PaymentGatewayServer.paid = true
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        val screen = AirtimeRechargeFragment.newInstance("1001", "1502000002", "750", "2347020000002")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = AirtimeRechargeFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as WebPageBinding

        shadowOf(Looper.getMainLooper()).idle()
        binding.btnFlutterWave.performClick()
        var deadline = System.currentTimeMillis() + 10000
        var page = shadowOf(activity).nextStartedActivity
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            page = shadowOf(activity).nextStartedActivity
        }
        assertEquals(RavePayActivity::class.java.name, page!!.component!!.className)
        Robolectric.buildActivity(RavePayActivity::class.java, page).create()
        deadline = System.currentTimeMillis() + 10000
        while (PaymentGatewayServer.payments.none { it.status == "PAID" } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(750L, PaymentGatewayServer.payments.single().amount)
        assertEquals(10000.0 + 75000.0, SelfcareServer.accounts.first { it.id == 1502000002L }.balanceCents, 0.0)
    }
}
