/*
 * Drives SharePresenter through a hand-made DataBundleContract view against the SelfcareServer
 * stub. Subject emissions stand in for purchase requests, and every rendered ViewState is
 * recorded. The test sends one share request, waits for the outcome and checks both data balances.
 */
package share

import app.account.ui.AccountScreens
import app.otp.model.ViewState
import com.smile.common.preferences.SmilePreferences
import datashare.DataShareViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class SharePresenterTest {

    @Test
    fun sharingHalfAGigabyteMovesItFromTheBundleToTheOtherAccount() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val prefs = SmilePreferences.getSharedInstance()
        // The signed-in account is set as the sender; the request below names 1502000002 as the
        // receiver.
        prefs.putLong("accountId", 1502000001L)
        val bundle = SelfcareServer.accounts[0].unitCredits[0]

        val requests = PublishSubject.create<Triple<Long, Long, String>>()
        val states = mutableListOf<ViewState>()
        val view = object : DataBundleContract {
            override fun observePurchaseRequests(): Observable<Triple<Long, Long, String>> = requests
            override fun observeVolumeText(): Observable<String> = Observable.just("0.5")
            override fun renderState(viewState: ViewState) { states += viewState }
        }
        SharePresenter().attachView(view)
        // The triple carries the receiving account, the bundle's unitCreditInstanceId and the
        // volume text, which matches observeVolumeText's "0.5".
        requests.onNext(Triple(1502000002L, (bundle["unitCreditInstanceId"] as Number).toLong(), "0.5"))
        // Polls until the newest rendered state has a code other than 1; with no state yet, the
        // elvis treats it as 1 and keeps waiting.
        AccountScreens.waitForValue { ((states.lastOrNull()?.code ?: 1) != 1).takeIf { it } }

        val state = states.last() as DataShareViewState
        assertEquals(0, state.code)
        assertEquals("", state.response!!.extraInfo)
        // Half a gigabyte in bytes: 0.5 × 1073741824 = 536870912, expected on the sender's bundle
        // and on the receiver's first credit alike.
        assertEquals(536870912.0, bundle["availableUnitsRemaining"] as Double, 0.0)
        assertEquals(536870912.0, SelfcareServer.accounts[1].unitCredits[0]["availableUnitsRemaining"] as Double, 0.0)
    }
}
