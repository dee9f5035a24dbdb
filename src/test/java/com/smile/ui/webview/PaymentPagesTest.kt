package com.smile.ui.webview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.smile.R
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

    @Test
    fun anInterswitchPaymentReachesTheGatewayOnceTheAppHasStarted() {
        System.setProperty("isw.gateway.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        // As AirtimeRechargeFragment and PurchaseBundleFragment hand over: IswMobileSdk.instance.pay.
        IswMobileSdk.instance.pay(IswPaymentInfo("1001", "Ada Obi", "", "1001", "ISW-42", 10000), object : IswMobileSdk.IswPaymentCallback {
            override fun onPaymentCompleted(result: IswPaymentResult) = Unit
            override fun onUserCancel() = Unit
        })
        val sdk = Robolectric.buildActivity(IswPaymentActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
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
        assertEquals(listOf("ISW-42" to "DECLINED"), PaymentGatewayServer.payments.map { it.reference to it.status })
        sdk.onUserCancel()
    }
}
