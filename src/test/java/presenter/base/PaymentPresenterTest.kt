package presenter.base

import app.account.ui.AccountScreens
import app.otp.model.ViewState
import balance.BalanceViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer

/** The balance screen's presenter loads the signed-in customer's accounts from the server, and again on pull-to-refresh. */
@RunWith(RobolectricTestRunner::class)
class PaymentPresenterTest {

    /** The reply comes on the HTTP client's thread and is rendered on the main looper. */
    private fun awaitRenders(rendered: List<*>, count: Int) = AccountScreens.waitForValue { (rendered.size >= count).takeIf { it } }

    @Test
    fun loadingAndRefreshingRenderTheCustomersAccountsAsTheServerHasThem() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val loaded = PublishSubject.create<Boolean>()
        val refresh = PublishSubject.create<Boolean>()
        val balances = mutableListOf<List<Double>>()
        PaymentPresenter().attachView(object : RefreshView {
            override fun isLoaded(): Observable<Boolean> = loaded
            override fun getRefreshSubject(): Observable<Boolean> = refresh
            override fun renderState(viewState: ViewState) {
                // Code 0 is the success the balance screen binds; the reset before each fetch keeps the last response.
                if (viewState.code == 0) balances += (viewState as BalanceViewState).response!!.account!!.map { it.account.availableBalanceInCents!! }
            }
        })

        loaded.onNext(true)
        awaitRenders(balances, 1)
        SelfcareServer.accounts[1].balanceCents = 25000.0
        refresh.onNext(true)
        awaitRenders(balances, 2)

        assertEquals(listOf(listOf(500000.0, 10000.0), listOf(500000.0, 25000.0)), balances)
    }
}
