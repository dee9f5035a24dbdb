package bundles

import android.os.Looper
import app.account.ui.AccountScreens
import app.otp.model.ViewState
import app.purchase.BundleRemoteSource
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class AirtimeBundlePresenterTest {

    /** One "buy with airtime" request from the receipt screen, paid by the given account; returns the last state's (code, message). */
    private fun buy(payer: Long): Pair<Int, String> {
        val bundle = BundleDetail(itemNumber = "BUN1GB").apply { unitCreditSpecificationId = 101; name = "1GB Monthly" }
        val rendered = mutableListOf<Pair<Int, String>>()
        val presenter = AirtimeBundlePresenter()
        presenter.attach(object : BundleRemoteSource {
            override fun renderState(viewState: ViewState) { rendered += viewState.code to viewState.errorMessage }
            override fun purchaseRequests() = Observable.just(Triple(bundle, 0, payer))
        })
        AccountScreens.waitFor { rendered.size >= 3 }
        presenter.detach()
        return rendered.last()
    }

    /** Buying a bundle with airtime: an account short of airtime is refused with code 13 (the receipt screen then offers the balance), a funded one pays and gets the bundle. */
    @Test
    fun aBundleBoughtWithAirtimeIsPaidFromThePayersBalance() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        SmilePreferences.getSharedInstance().putLong("accountId", 1502000001L)

        val account = SelfcareServer.accounts.first { it.id == 1502000001L }
        val bundlesBefore = account.unitCredits.count { it["unitCreditSpecificationId"] == 101 }

        assertEquals(13 to "Insufficient airtime balance", buy(1502000003L))
        assertEquals(0, buy(1502000001L).first)

        assertEquals(400000.0, account.balanceCents, 0.0)
        assertEquals(bundlesBefore + 1, account.unitCredits.count { it["unitCreditSpecificationId"] == 101 })
    }
}
