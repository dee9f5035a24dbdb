/*
 * Runs the SDK's payment screen for each channel (card, QR, USSD and wallet) against
 * PaymentGatewayServer. setUp points the SDK at that server, initialises it and starts a payment
 * whose callback stores the result. It then builds the activity from the intent that payWith
 * started. Tests click through the screens, and waitFor advances the main looper until a view,
 * drawable or result appears. Teardown cancels any payment still open.
 */
package com.dalverel.iswmobilesdk

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.IswSdkConfig
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import com.smile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.payment.PaymentGatewayServer
import wallet.carousel.CardSnapHelper
import wallet.carousel.WalletCardAdapter
import java.time.Duration

/** The payment jobs on the SDK's screens against the gateway stand-in (declined or pending unless a test sets paid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IswPaymentActivityTest {

    /**
     * Set only by onPaymentCompleted. It stays null while a payment is open, which waitFor treats
     * as not yet done.
     */
    private var result: IswPaymentResult? = null
    private lateinit var activity: IswPaymentActivity

    @Before
    fun setUp() {
        // The server address is set as a system property before the SDK is initialised and the
        // payment is started.
        System.setProperty("isw.gateway.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        val app = RuntimeEnvironment.getApplication()
        IswMobileSdk.initialize(app, IswSdkConfig("client", "secret", "MX1001", "566"))
        IswMobileSdk.payWith(IswPaymentInfo("1001", "Ada Obi", "ada@example.com", "2348012345678", "REF-9", 250000),
            object : IswMobileSdk.IswPaymentCallback {
                override fun onPaymentCompleted(result: IswPaymentResult) { this@IswPaymentActivityTest.result = result }
                override fun onUserCancel() = Unit
            })
        // payWith starts the payment activity through the application. Its started intent is taken
        // from the shadow so that the built activity carries the payment's extras.
        activity = Robolectric.buildActivity(IswPaymentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** A payment left open ends as the customer's cancel, so the next one starts afresh. */
    @After
    fun tearDown() = activity.onUserCancel()

    private fun <T> waitFor(what: String, check: () -> T?): T {
        // Each round advances the main looper's clock by 100 ms so delayed posts run, checks, then
        // sleeps 20 ms for background threads. A minute without a non-null value fails with the
        // named target.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * isShown needs the view and all its ancestors visible and attached, so this waits for the
     * screen holding the view to be displayed, not just inflated.
     */
    private fun <V : View> shown(id: Int) = waitFor("view $id") { activity.findViewById<V>(id)?.takeIf { it.isShown } }

    @Test
    fun cardPaymentIsDeclinedThenPaidOnRetry() {
        fun payWithCard() {
            shown<EditText>(R.id.etPan).setText("4111111111111111")
            activity.findViewById<EditText>(R.id.etExpiry).setText("1230")
            activity.findViewById<EditText>(R.id.etCvv).setText("111")
            activity.findViewById<View>(R.id.btnPay).performClick()
        }
        shown<View>(R.id.btnCard).performClick()
        payWithCard()
        assertEquals("Payment failed", shown<TextView>(R.id.resultTitle).text.toString())
        assertEquals("Insufficient Funds", activity.findViewById<TextView>(R.id.resultSubtitle).text.toString())

        // Setting paid before the retry makes the second attempt succeed.
        PaymentGatewayServer.paid = true
        activity.findViewById<View>(R.id.btnRetry).performClick() // retries by card: the card form again
        payWithCard()
        val paid = waitFor("payment result") { result }
        assertTrue(paid.isSuccessful)
        // The result reports the amount from the payment info unchanged, and success finishes the
        // activity.
        assertEquals(250000L, paid.amount)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun qrCodePaymentIsConfirmedOnceTheBankPays() {
        shown<View>(R.id.btnQr).performClick()
        // A drawable on the image means the QR code was rendered, and the server's last recorded
        // payment must be on the QR channel.
        waitFor("QR image") { activity.findViewById<ImageView>(R.id.qrCodeImage)?.drawable }
        assertEquals("QR", PaymentGatewayServer.payments.last().channel)

        PaymentGatewayServer.paid = true
        activity.findViewById<View>(R.id.btnConfirmPayment).performClick()
        val paid = waitFor("payment result") { result }
        assertTrue(paid.isSuccessful)
        assertEquals(PaymentChannel.QR, paid.channel)
    }

    @Test
    fun ussdCodeOfTheChosenBankIsShownAndConfirmedWhenPaid() {
        shown<View>(R.id.btnUssd).performClick()
        val banks = waitFor("banks") { activity.findViewById<Spinner>(R.id.banks)?.takeIf { it.adapter != null } }
        assertEquals(3, banks.adapter.count) // "Select a Bank" and the gateway's two banks
        // Index 2 is the second gateway bank, with index 0 being the prompt.
        banks.setSelection(2)
        assertTrue(shown<TextView>(R.id.tvUssd).text.startsWith("*894*000*"))

        PaymentGatewayServer.paid = true
        activity.findViewById<View>(R.id.btnConfirmPayment).performClick()
        assertTrue(waitFor("payment result") { result }.isSuccessful)
    }

    @Test
    fun ussdPaymentIsReportedAsUssd() {
        shown<View>(R.id.btnUssd).performClick()
        // Index 1 picks the first gateway bank, and the shown USSD code is awaited before
        // confirming.
        waitFor("banks") { activity.findViewById<Spinner>(R.id.banks)?.takeIf { it.adapter != null } }.setSelection(1)
        shown<TextView>(R.id.tvUssd)

        PaymentGatewayServer.paid = true
        activity.findViewById<View>(R.id.btnConfirmPayment).performClick()
        assertEquals(PaymentChannel.USSD, waitFor("payment result") { result }.channel)
    }

    @Test
    fun walletLoginShowsTheWalletsCards() {
        shown<View>(R.id.btnWallet).performClick()
        shown<EditText>(R.id.etUserName).setText("ada@example.com")
        activity.findViewById<EditText>(R.id.etPassword).setText("wrong")
        activity.findViewById<View>(R.id.btnGetCards).performClick()
        // A wrong password shows the server's error message in the label.
        assertEquals("Invalid username or password", shown<TextView>(R.id.errorLabel).text.toString())

        activity.findViewById<EditText>(R.id.etPassword).setText("wallet123")
        activity.findViewById<View>(R.id.btnGetCards).performClick()
        val cards = shown<RecyclerView>(R.id.rvCards)
        assertEquals(1, cards.adapter!!.itemCount)
    }

    @Test
    fun tappingAnotherWalletCardCollapsesTheExpandedOne() {
        // Cards differ only by the suffix n, so card("1") and card("2") are two distinct cards
        // with the same issuer and bin settings.
        fun card(n: String) = WalletPaymentMethod("VISA", "411111******111$n", "c$n", "h$n", "w$n", null, null, Issuer("Bank", "B"), BinConfig(true, true))
        val chosen = mutableListOf<WalletPaymentMethod?>()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
        // The adapter is built by hand in a horizontal list set as the screen content, and every
        // selection callback is recorded in chosen.
        list.adapter = WalletCardAdapter(listOf(card("1"), card("2")), list, CardSnapHelper()) { chosen += it }
        activity.setContentView(list)
        fun tap(position: Int) {
            // Idling first binds the view holders. The one-second idle after the click runs posted
            // and delayed work before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        tap(0)
        tap(1)

        // The first tap selects card 1, while tapping card 2 reports null, meaning no card is
        // chosen.
        assertEquals(listOf(card("1"), null), chosen)
        // 291 dp is converted with the system display metrics so the expected pixel width matches
        // the test density, for example 291 px at a density of 1.
        val collapsedWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 291f, Resources.getSystem().displayMetrics).toInt()
        assertEquals(collapsedWidth, list.findViewHolderForAdapterPosition(0)!!.itemView.layoutParams.width)
    }
}
