package com.dalverel.iswmobilesdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.IswSdkConfig
import com.smile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.payment.PaymentGatewayServer
import java.time.Duration

/** The card job on the payment screens: the gateway declines, the customer retries, the gateway pays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IswPaymentActivityTest {

    private var result: IswPaymentResult? = null

    private fun <T> waitFor(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun cardPaymentIsDeclinedThenPaidOnRetry() {
        System.setProperty("isw.gateway.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        val app = RuntimeEnvironment.getApplication()
        IswMobileSdk.initialize(app, IswSdkConfig("client", "secret", "MX1001", "566"))
        IswMobileSdk.payWith(IswPaymentInfo("1001", "Ada Obi", "ada@example.com", "2348012345678", "REF-9", 250000),
            object : IswMobileSdk.IswPaymentCallback {
                override fun onPaymentCompleted(result: IswPaymentResult) { this@IswPaymentActivityTest.result = result }
                override fun onUserCancel() = Unit
            })
        val activity = Robolectric.buildActivity(IswPaymentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        fun payWithCard() {
            waitFor("card form") { activity.findViewById<EditText>(R.id.etPan)?.takeIf { it.isShown } }.setText("4111111111111111")
            activity.findViewById<EditText>(R.id.etExpiry).setText("1230")
            activity.findViewById<EditText>(R.id.etCvv).setText("111")
            activity.findViewById<View>(R.id.btnPay).performClick()
        }

        waitFor("card option") { activity.findViewById<View>(R.id.btnCard)?.takeIf { it.isShown } }.performClick()
        payWithCard()
        val title = waitFor("result") { activity.findViewById<TextView>(R.id.resultTitle)?.takeIf { it.isShown } }
        assertEquals("Payment failed", title.text.toString())
        assertEquals("Insufficient Funds", activity.findViewById<TextView>(R.id.resultSubtitle).text.toString())

        PaymentGatewayServer.paid = true
        activity.findViewById<View>(R.id.btnRetry).performClick() // retries by card: the card form again
        payWithCard()
        val paid = waitFor("payment result") { result }
        assertTrue(paid.isSuccessful)
        assertEquals(250000L, paid.amount)
        assertTrue(activity.isFinishing)
    }
}
