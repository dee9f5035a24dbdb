/*
 * Feeds typed numbers, amounts and submits into the recharge presenter through three subjects and
 * records every rendered state. The amount and number streams decide payEnabled on
 * AccountViewState. A submitted number is looked up at SelfcareServer, whose answer fills either
 * the state's response or its code and message. Each test calls attach first, then pushes input
 * and idles the main looper before reading the last state.
 */
package app.recharge.presenter

import app.account.ui.AccountScreens
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.otp.model.ViewState
import com.smile.common.network.apiclient.NetworkApiClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import wallet.recharge.AccountViewState

/** Airtime recharge, first step: the typed number and amount enable paying, and a submitted number is looked up at the server. */
@RunWith(RobolectricTestRunner::class)
class WalletCardsPresenterTest {
    /**
     * These fields are fresh for each test, since JUnit builds a new instance per test method.
     */
    private val numbers = PublishSubject.create<String>()
    private val amounts = PublishSubject.create<String>()
    private val submits = PublishSubject.create<String>()
    private val states = mutableListOf<ViewState>()

    private fun attach() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        WalletCardsPresenter(RuntimeEnvironment.getApplication()).attach(object : WalletCardsView {
            override fun observeSubmitNumber(): Observable<String> = submits
            override fun observeNumberInput(): Observable<String> = numbers
            override fun observeAmountInput(): Observable<String> = amounts
            override fun renderState(viewState: ViewState) { states += viewState }
        })
        // Lets the presenter finish subscribing on the main looper, because the PublishSubjects
        // drop input sent before subscription.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The block yields null until the last rendered state is no longer loading, which marks the
     * end of the server lookup.
     */
    private fun awaitResult() = AccountScreens.waitForValue { (!states.last().loading).takeIf { it } }

    @Test
    fun aSubmittedNumberIsLookedUpAndItsAccountGivenForPayment() {
        attach()
        amounts.onNext("500")
        numbers.onNext("07020000002")
        shadowOf(Looper.getMainLooper()).idle()
        // A whole amount plus a typed number enables paying before anything is submitted.
        assertTrue((states.last() as AccountViewState).payEnabled)

        submits.onNext("07020000002")
        shadowOf(Looper.getMainLooper()).idle()
        awaitResult()

        val state = states.last() as AccountViewState
        assertEquals(0, state.code)
        assertEquals("1502000002", state.response!!.accountId)
        assertEquals("1001", state.response!!.customerId)
    }

    @Test
    fun anUnknownNumberShowsTheServersMessage() {
        attach()
        amounts.onNext("5")
        shadowOf(Looper.getMainLooper()).idle()
        // With an amount but no number typed, paying stays off.
        assertTrue(!(states.last() as AccountViewState).payEnabled)

        submits.onNext("07029999999")
        shadowOf(Looper.getMainLooper()).idle()
        awaitResult()

        // The lookup itself counts as a success, and the unknown number is reported only through
        // the server's code and message.
        assertTrue(states.last().success)
        assertEquals(6, states.last().code)
        assertEquals("No Smile Voice account with this number", states.last().errorMessage)
    }

    @Test
    fun aDecimalAmountKeepsPayingOffWhileTheNumberIsTyped() {
        attach()
        amounts.onNext("1.5")
        numbers.onNext("07020000002")
        shadowOf(Looper.getMainLooper()).idle()

        val state = states.last() as AccountViewState
        // The typed number is still carried into the state even though the decimal amount keeps
        // paying off.
        assertEquals("07020000002", state.number)
        assertFalse(state.payEnabled)
    }
}
