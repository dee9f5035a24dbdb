/*
 * Runs the three payment screens by hand. pay builds SytanixPaymentActivity on form-encoded post
 * data and takes the intent it started for a result. It builds SytanixPayActivity from that
 * intent, waits for it to start the status screen, and waits for the status screen to finish.
 * Robolectric does not deliver results between built activities, so each result is fed back up the
 * chain with receiveResult. The test runs pay twice against PaymentGatewayServer, first unpaid,
 * then with paid set.
 */
package com.smile.ui.webview

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.logging3.PrefsStore
import com.sytanix.pesapalandroid.SytanixPayActivity
import com.sytanix.pesapalandroid.SytanixStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.payment.PaymentGatewayServer
import sytanix.SytanixPaymentRequest

/** The Pesapal job: the post data becomes an order, whose status the status screen checks (declined unless paid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SytanixPaymentActivityTest {

    /**
     * Idles the main looper and polls check every 20 ms for up to 60 s, returning the first
     * non-null value; work off the main thread keeps running between polls.
     */
    private fun <T> waitFor(check: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Runs the payment screen, Pesapal's screen and the status screen, each handing its result back. */
    private fun pay(): Pair<Boolean, Intent> {
        // Form-encoded fields under jdata[...], where %40 is the URL-encoded @ of the email; the
        // amount 1500 must come out as 1500.0 on the request handed on.
        val post = "jdata[reference]=SB-77&jdata[amount]=1500&jdata[currency]=KES&jdata[email]=ada%40example.com&jdata[first_name]=Ada"
        val payment = Robolectric.buildActivity(SytanixPaymentActivity::class.java,
            Intent().putExtra("SytaNixPostData", post)).setup().get()
        val toPesapal = shadowOf(payment).nextStartedActivityForResult
        assertEquals(1500.0, (toPesapal.intent.getSerializableExtra("payment") as SytanixPaymentRequest).amount, 0.0)

        val pesapal = Robolectric.buildActivity(SytanixPayActivity::class.java, toPesapal.intent).setup().get()
        // The pay screen starts the status screen only after its own requests, hence the wait.
        val toStatus = waitFor { shadowOf(pesapal).nextStartedActivityForResult }
        val status = Robolectric.buildActivity(SytanixStatusActivity::class.java, toStatus.intent).setup().get()
        // takeIf turns false into null, so waitFor keeps polling until the screen is finishing.
        waitFor { status.isFinishing.takeIf { it } }
        val statusResult = shadowOf(status).resultIntent
        // Results go back innermost first: the pay screen must see the status result before its
        // own result is read and passed on to the payment screen.
        shadowOf(pesapal).receiveResult(toStatus.intent, shadowOf(status).resultCode, statusResult)
        shadowOf(payment).receiveResult(toPesapal.intent, shadowOf(pesapal).resultCode, shadowOf(pesapal).resultIntent)
        assertTrue(payment.isFinishing)
        // The default is false, so a result without isSuccess counts as not paid.
        return shadowOf(payment).resultIntent.getBooleanExtra("isSuccess", false) to statusResult
    }

    @Test
    fun pesapalOrderIsDeclinedUnlessPaid() {
        System.setProperty("pesapal.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        // This test runs under the plain Application, not SmileApp, so PrefsStore is started here.
        PrefsStore.initialize(RuntimeEnvironment.getApplication())

        val (declined, declinedStatus) = pay()
        assertFalse(declined)
        assertEquals("Payment declined", declinedStatus.getStringExtra("error"))
        // payments records each order the server received, and the last one must carry the
        // reference from the post data.
        assertEquals("SB-77", PaymentGatewayServer.payments.last().reference)

        // With paid set, the server reports the next order as paid, and the same flow must then
        // end in success.
        PaymentGatewayServer.paid = true
        val (paid, paidStatus) = pay()
        assertTrue(paid)
        assertEquals("COMPLETED", paidStatus.getStringExtra("result"))
    }
}
