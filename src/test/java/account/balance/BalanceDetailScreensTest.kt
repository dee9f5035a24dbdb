package account.balance

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.contacts2.ActivityCallback
import com.google.gson.Gson
import com.smile.R
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import com.smile.common.network.bundle.PurchaseBundleApi
import com.smile.main.SmileApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The balance detail screens list the credits of the selected account as the stand-in server reported them. */
@RunWith(RobolectricTestRunner::class)
class BalanceDetailScreensTest {

    @Before
    fun signIn() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
    }

    /** Stores the customer's accounts from the server, the first one selected, as the balance screen does after a fetch. */
    private fun storeTheServersBalance() {
        val body = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst().body()!!.string()
        val wrapper = Gson().fromJson(body, BalanceDetailWrapper::class.java)
        wrapper.account!![0].isSelectedAccount = true
        Thread { SmileApp.database!!.authDao().insert(wrapper) }.apply { start(); join() }
    }

    /** Shows the screen and lets its database read finish, until the view with [shownId] is visible. */
    private fun show(fragment: Fragment, shownId: Int): View {
        storeTheServersBalance()
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        // The screens' hosts carry their own toolbar (ToolbarHelper sets it as the action bar), so no window action bar.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shown = fragment.requireView().findViewById<View>(shownId)
        return AccountScreens.waitForValue { shown.takeIf { it.visibility == View.VISIBLE && !(it is RecyclerView && it.adapter == null) } }
    }

    @Test
    fun theDataScreenListsTheAccountsDataBundle() {
        val list = show(DataFragment(), R.id.bundle_container) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1GB Monthly", list.getChildAt(0).findViewById<TextView>(R.id.order_detail_header_layout).text.toString())
    }

    @Test
    fun theCreditsScreenListsAVoiceBundleBoughtWithAirtime() {
        NetworkApiClient.createService(PurchaseBundleApi::class.java).purchaseBundle(1001, "", 0, "2347020000001", "",
            PurchaseBundleApi.BundlePurchaseRequestBody(1502000001, 201, "100 Voice Minutes", "VOI100", null, 1, "Airtime", null)).blockingFirst()
        // voice_detail_fragment: RelativeProgressListBinding's list is view_04b7, its rows row_user_data_bundle.
        val list = show(CreditsFragment(), R.id.view_04b7) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("100 Voice Minutes", list.getChildAt(0).findViewById<TextView>(R.id.order_detail_header_layout).text.toString())
    }

    @Test
    fun theSmsScreenShowsItsEmptyTextWhenTheAccountHasNoSmsCredits() {
        // sms_detail_fragment's empty text (RecyclerProgressBinding.emptyText) carries the id recuycle_view.
        val emptyText = show(SmsFragment(), R.id.recuycle_view)

        assertEquals(View.VISIBLE, emptyText.visibility)
    }
}
