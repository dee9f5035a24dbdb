package app.airtime2

import app.account.ui.AccountScreens
import app.otp.model.ViewState
import com.smile.common.network.share.TelroNexApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer
import telronex.TelroNexViewState

/** Sharing airtime: a typed amount enables submit, and a confirmed transfer moves the airtime between the accounts at the server. */
@RunWith(RobolectricTestRunner::class)
class TelroNexPresenterTest {

    @Test
    fun aConfirmedTransferMovesTheAirtimeAndRendersSuccess() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val amounts = PublishSubject.create<String>()
        val transfers = PublishSubject.create<TelroNexApi.TelroNexRequestBody>()
        val states = mutableListOf<ViewState>()
        TelroNexPresenter().attach(object : AirtimeContract {
            override fun amountChanges(): Observable<String> = amounts
            override fun createRequestStream(): Observable<TelroNexApi.TelroNexRequestBody> = transfers
            override fun render(viewState: ViewState) { states += viewState }
        })

        amounts.onNext("20000")
        // The presenter subscribes to the transfer stream on an io thread: send once it listens.
        while (!transfers.hasObservers()) Thread.sleep(5)
        transfers.onNext(TelroNexApi.TelroNexRequestBody(1502000001, 1502000002, 20000.0))
        // The initial state, the amount change, the reset before the call and the call's result.
        AccountScreens.waitForValue { (states.size >= 4).takeIf { it } }

        assertTrue(states.any { (it as TelroNexViewState).submitButtonEnabled })
        assertEquals(0, states.last().code)
        assertEquals(480000.0, SelfcareServer.accounts[0].balanceCents, 0.0)
        assertEquals(30000.0, SelfcareServer.accounts[1].balanceCents, 0.0)
    }
}
