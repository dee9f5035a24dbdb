package app.payment.reducer

import android.app.Application
import android.os.Looper
import app.payment.state.AppState
import app.payment.state.InputState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.PaymentState
import app.payment.state.QrCodeAction
import app.payment.state.UssdAction
import app.payment.state.ValueHolder
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswSdkConfig
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.payment.PaymentGatewayServer

/** The USSD, QR and wallet jobs through PaymentStore (the card job: IswPaymentActivityTest) against the gateway stand-in (declined unless a test sets paid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentStoreTest {

    private var state: AppState? = null
    private lateinit var store: StateManager
    private val info = IswPaymentInfo("2348012345678", "Ada Obi", "ada@example.com", "2348012345678", "REF-1", 150000)

    @Before
    fun setUp() {
        System.setProperty("isw.gateway.url", PaymentGatewayServer.start())
        PaymentGatewayServer.reset()
        IswMobileSdk.initialize(RuntimeEnvironment.getApplication(), IswSdkConfig("client", "secret", "MX1001", "566"))
    }

    private fun open() {
        store = PaymentStore(info).store
        store.addObserver(object : StateObserver {
            override fun isActive() = true
            override fun onStateChanged(state: AppState) { this@PaymentStoreTest.state = state }
        })
        view { it is PaymentState.OptionsState }
    }

    /** Idles the main looper until the current view passes the check. */
    private fun view(check: (PaymentState) -> Boolean): PaymentState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            ((state?.currentView as? ValueHolder.Value<*>)?.value as? PaymentState)?.takeIf(check)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no such view; last state $state")
    }

    private fun send(action: PaymentAction) = store.dispatch(OptionsAction.ProcessSelectedOption(action))

    @Test
    fun ussdCodeStaysPendingUntilTheBankPays() {
        open()
        send(PaymentAction.UssdCodeAction(UssdAction.Initial))
        val banks = (view { it is PaymentState.UssdCodeState && it.state.banks is ValueHolder.Value<*> } as PaymentState.UssdCodeState)
            .state.banks as ValueHolder.Value<List<Issuer>>
        assertEquals("Select a Bank", banks.value[0].name)
        send(PaymentAction.UssdCodeAction(UssdAction.GetUssd(banks.value[1], CodeRequest(150000, "0", "566", "REF-1", "011"))))
        val ussd = (view { it is PaymentState.UssdCodeState && it.state.ussd is ValueHolder.Value<*> } as PaymentState.UssdCodeState)
            .state.ussd as ValueHolder.Value<UssdCode>
        assertTrue(ussd.value.bankShortCode!!.startsWith("*894*"))

        send(PaymentAction.UssdCodeAction(UssdAction.PollUssdStatus(ConfirmRequest(150000, "MX1001", "REF-1"), true)))
        view { it is PaymentState.UssdCodeState && it.state.pollMessage is ValueHolder.Value<*> }

        PaymentGatewayServer.paid = true
        send(PaymentAction.UssdCodeAction(UssdAction.PollUssdStatus(ConfirmRequest(150000, "MX1001", "REF-1"), true)))
        assertTrue((view { it is PaymentState.ResultState } as PaymentState.ResultState).state.isSuccessful)
    }

    @Test
    fun qrCodeIsGeneratedForThePaymentAndConfirmedWhenPaid() {
        open()
        send(PaymentAction.QrCodeAction(QrCodeAction.Reset))
        val qr = (view { it is PaymentState.QrCodeState && it.state.qrCode is ValueHolder.Value<*> } as PaymentState.QrCodeState)
            .state.qrCode as ValueHolder.Value<QrData>
        assertEquals("REF-1", qr.value.transactionReference)
        assertEquals("QR", PaymentGatewayServer.payments.last().channel)

        PaymentGatewayServer.paid = true
        send(PaymentAction.QrCodeAction(QrCodeAction.PollQrStatus(ConfirmRequest(150000, "MX1001", "REF-1"), true)))
        assertEquals("00", (view { it is PaymentState.ResultState } as PaymentState.ResultState).state.responseCode)
    }

    @Test
    fun walletLoginShowsTheWalletCardsAndRejectsAWrongPassword() {
        open()
        send(PaymentAction.VerveWalletAction(PaymentEvent.Idle))
        view { it is PaymentState.WalletState }
        send(PaymentAction.VerveWalletAction(PaymentEvent.ProcessCredentials(WalletUserCredential("ada@example.com", "wrong"))))
        assertTrue((view { it is PaymentState.WalletState && it.state.invalidCredential } as PaymentState.WalletState).state.inputState == InputState.Auth)

        send(PaymentAction.VerveWalletAction(PaymentEvent.ProcessCredentials(WalletUserCredential("ada@example.com", "wallet123"))))
        val wallet = (view { it is PaymentState.WalletState && it.state.inputState == InputState.Card } as PaymentState.WalletState)
            .state.wallet as ValueHolder.Value<Wallet>
        assertEquals("VERVE ECASH", wallet.value.paymentMethods[0].cardTypeName)
    }
}
