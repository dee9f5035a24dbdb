package share

import android.os.Looper
import app.otp.model.ViewState
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.auth.AuthApi
import com.smile.common.preferences.SmilePreferences
import datashare.DataShareViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class SharePresenterTest {

    @Test
    fun sharingHalfAGigabyteMovesItFromTheBundleToTheOtherAccount() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val prefs = SmilePreferences.getSharedInstance()
        val token = NetworkApiClient.createService(AuthApi::class.java).requestAuthToken("ada@example.com", "secret123", "3.0").blockingFirst()
        prefs.putString("tokenUUID", JSONObject(token.body()!!.string()).getJSONObject("token").getString("tokenUUID"))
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
        requests.onNext(Triple(1502000002L, (bundle["unitCreditInstanceId"] as Number).toLong(), "0.5"))
        while ((states.lastOrNull()?.code ?: 1) == 1) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

        val state = states.last() as DataShareViewState
        assertEquals(0, state.code)
        assertFalse(state.response!!.extraInfo.isEmpty())
        assertEquals(536870912.0, bundle["availableUnitsRemaining"] as Double, 0.0)
        assertEquals(536870912.0, SelfcareServer.accounts[1].unitCredits[0]["availableUnitsRemaining"] as Double, 0.0)
    }
}
