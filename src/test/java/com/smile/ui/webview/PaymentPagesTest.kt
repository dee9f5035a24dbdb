/*
 * Starts the local PaymentGatewayServer and opens CellulantPaymentActivity with a checkout URL in
 * the CellulantPostData extra, then checks that it stays open, sets its action bar title and loads
 * exactly that URL in its WebView. Without the extra the activity finishes at once with a result
 * whose isSuccess is false.
 */
package com.smile.ui.webview

import android.content.Intent
import android.webkit.WebView
import com.smile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer

/** The payment pages the purchase and airtime screens hand over to, under the app as it starts (SmileApp). */
@RunWith(RobolectricTestRunner::class)
class PaymentPagesTest {

    @Test
    fun cellulantsPageOpensOnItsPostDataAndClosesAsFailedWithout() {
        // The path is joined without a separator, so start must return a base URL ending in a
        // slash.
        val page = PaymentGatewayServer.start() + "cellulant/checkout?ref=CL-5"
        val cellulant = Robolectric.buildActivity(CellulantPaymentActivity::class.java, Intent().putExtra("CellulantPostData", page)).setup().get()
        assertFalse(cellulant.isFinishing)
        assertEquals(cellulant.getString(R.string.about_transaction), cellulant.supportActionBar!!.title)
        assertEquals(page, shadowOf(cellulant.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val empty = Robolectric.buildActivity(CellulantPaymentActivity::class.java, Intent()).setup().get()
        assertTrue(empty.isFinishing)
        // The default passed to getBooleanExtra is true, so the check fails unless the activity
        // wrote false itself.
        assertFalse(shadowOf(empty).resultIntent.getBooleanExtra("isSuccess", true))
    }
}
