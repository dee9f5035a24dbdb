/*
 * Runs the card payment screen end to end against a test payment gateway. The screen is added to a
 * bare host activity, its card form is filled and submitted, and the test checks the charge the
 * gateway recorded and that the purchase result sheet appeared. The gateway's address is set as a
 * system property and its records are reset first, so the only recorded charge is this one.
 */
package paystack

import android.os.Looper
import app.account.ui.AccountScreens
import app.binding.CardFormBinding
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.contacts2.ActivityCallback
import com.smile.common.models.PurchaseBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payment.PaymentGatewayServer

@RunWith(RobolectricTestRunner::class)
class PaystackPaymentFragmentTest {

    /** The card form charges the bundle order through Paystack on submit; the gateway stand-in declines it and the screen says so. */
    @Test
    fun aCardChargeTheGatewayDeclinesShowsTheError() {
        // Set before the screen exists, so its requests go to the test gateway.
        System.setProperty("paystack.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        val order = PurchaseBundle(description = "paystack: email=ada@example.com,amount=100000,reference=SALE-77")
        // The theme is set right after create, before the fragment is added, so the Material views
        // can inflate.
        val host = Robolectric.buildActivity(ActivityCallback::class.java).create()
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .start().postCreate(null).resume().visible().get()
        val screen = PaystackPaymentFragment.newInstance(order, "1GB Monthly", "2347020000001")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The binding field is private, so it is read by reflection; renaming that field breaks
        // this line.
        val binding = PaystackPaymentFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as CardFormBinding
        val form = binding.cardForm

        form.cardEditText.setText("4084084084084081")
        form.expirationDateEditText.setText("1239")
        form.cvvEditText.setText("408")
        form.cardholderNameEditText.setText("Ada Obi")
        binding.submitButton.performClick()
        // The result sheet is added once the gateway's reply has been handled, so its presence
        // marks the end of the charge.
        AccountScreens.waitFor { host.supportFragmentManager.fragments.any { it is PurchaseBottomSheetFragment } }

        // single() fails if the gateway recorded no charge or more than one.
        val charge = PaymentGatewayServer.payments.single()
        assertEquals("SALE-77", charge.reference)
        // 100000 is the amount written into the order's description.
        assertEquals(100000L, charge.amount)
        assertEquals("DECLINED", charge.status)
        assertTrue(host.supportFragmentManager.fragments.any { it is PurchaseBottomSheetFragment })
    }
}
