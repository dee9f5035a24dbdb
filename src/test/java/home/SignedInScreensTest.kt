/*
 * Walks a customer from the country launcher through login to the dashboard home, then opens the
 * account screens reached from there and checks what they show. Most tests chain Robolectric
 * activities by building each one from the intent the previous one started, so each screen gets
 * the extras the app passes. signIn starts and seeds the test server. Tests change the server's
 * data before or after the home loads, and texts() flattens a view tree into its visible strings
 * for the assertions. A test that reads dashboard must call signIn first.
 */
package home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.account.ui.SimListFragment
import app.binding.HomeBinding
import app.login.LoginFragment
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import com.smile.main.CountrySelectionActivity
import com.smile.main.SmileApp
import com.smile.ui.auth.AuthActivity
import com.smile.ui.dashboard.DashboardActivity
import dialer.DialerFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.accounts.SupportFragment
import app.accounts.picker.AccountPickerSheet
import app.airtime.TelroNexFragment
import app.binding.FormBinding2
import app.contacts2.ActivityCallback
import com.google.gson.Gson
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.balance.BalanceApi
import app.binding.QuickAmountFormBindingBase
import app.logindialog.LoginDialogFragment
import com.smile.ui.drawer.DrawerMenuActivity
import more.MoreFragment
import voucher.RedeemVoucherFragment

/** From the launcher through login to the home, then the screens that read the account the home stored. */
@RunWith(RobolectricTestRunner::class)
class SignedInScreensTest {

    private fun waitFor(done: () -> Boolean) = AccountScreens.waitFor(done)

    /**
     * Collects the text of every TextView, buttons and edit fields included, depth first in child
     * order. For example, a layout holding TextView "A" and a frame with TextView "B" gives [A,
     * B], and views of other kinds add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Only signIn sets this; reading it without signing in first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashboard: DashboardActivity

    /** Picks the country on the launcher, logs Ada in, runs [beforeHome] and waits for the home's balance; returns the home. */
    private fun signIn(country: Int, beforeHome: () -> Unit = {}): HomeBinding {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val launcher = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        // country is a view id on the launcher: R.id.leftLayout or R.id.rightLayout in these
        // tests.
        launcher.findViewById<View>(country).performClick()
        // The auth screen is built from the intent the launcher started, so the chosen country
        // reaches it as an extra.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val form = (auth.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment).binding
        form.emailInput.setText("ada@example.com")
        form.passwordInput.setText("secret123")
        form.loginForm.performClick()
        waitFor { auth.isFinishing }
        // Runs between login and the home's creation, so any server data changed here is what the
        // home fetches first.
        beforeHome()
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        val home = DataBindingUtil.getBinding<HomeBinding>(dashboard.supportFragmentManager.findFragmentById(R.id.dashboardContainer)!!.requireView())!!
        // Text in the airtime label means the home's balance request has come back and been bound.
        waitFor { home.airtimeBalance.labelText.text.isNotEmpty() }
        return home
    }

    private fun more(key: String, host: Class<out AppCompatActivity> = MoreChildrenHosterActivity::class.java): AppCompatActivity {
        // The host chooses its screen from the fragment_name extra, using the keys passed below.
        val activity = Robolectric.buildActivity(host, Intent().putExtra("fragment_name", key)).setup().get()
        // Runs the work posted on the main looper, such as the fragment transaction, before the
        // host is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Lists every fragment, each parent before its nested children, so screens inside child
     * managers and dialogs are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns the first match in that order, or null; reified lets filterIsInstance check the type
     * at run time.
     */
    private inline fun <reified F : Fragment> find(fm: FragmentManager): F? = all(fm).filterIsInstance<F>().firstOrNull()

    private fun shown(list: RecyclerView): List<String> {
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates its item views only during layout, and nothing lays it out here
        // on its own. It is therefore measured and laid out at exactly 1000 by 2000 pixels before
        // its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return texts(list)
    }

    @Test
    fun rightAfterLoginPlansListTheAccountsBundlesAndHistoryItsRecords() {
        signIn(R.id.leftLayout)
        // After login the account id is in preferences; 0 is only the default for a missing key.
        assertEquals(1502000001L, SmilePreferences.getSharedInstance().getLong("accountId", 0L))

        val plans = more("plan_fragment")
        waitFor { "100 Voice Minutes" in texts(plans.window.decorView) }
        // The message lists the screen's texts, so a failure shows what was there instead.
        assertTrue(texts(plans.window.decorView).toString(), "100 Voice Minutes" in texts(plans.window.decorView))

        // Added after the home has loaded, with the current time as its start date in the default
        // time zone, so only history fetched from now on can hold it.
        SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to 9001L, "accountId" to 1502000001L,
            "transactionType" to "32251@3gpp.org_1", "description" to "Data usage", "totalUnits" to 250000000.0,
            "amountInCents" to 0.0, "startDate" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date()))
        val history = more("history_fragment")
        // The list is read only after the filter button has been clicked.
        history.findViewById<View>(R.id.filterButton).performClick()
        assertTrue(shown(history.findViewById(R.id.historyList)).contains("Data usage"))
    }

    @Test
    fun moreFromTheDashboardOpensItsCellsInItsFrameAndTheDialerOnceASipAccountIsStored() {
        signIn(R.id.leftLayout)
        // A MenuBuilder lets the dashboard inflate its options menu without a toolbar. subMenu!!
        // fails if more_menu has no submenu.
        val options = MenuBuilder(dashboard).also { dashboard.onCreateOptionsMenu(it) }
        dashboard.onOptionsItemSelected(options.findItem(R.id.more_menu).subMenu!!.findItem(R.id.more_fragment))
        // The controller is kept so that the host can be paused and resumed later.
        val controller = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        val host = controller.get()
        assertEquals(MoreFragment::class.java, host.supportFragmentManager.findFragmentById(R.id.custom_tab_content_frame)!!.javaClass)

        host.findViewById<View>(R.id.value6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The newest fragment holds the message shown while no SIP user name is stored.
        assertTrue(texts(host.supportFragmentManager.fragments.last().requireView()).contains("You need to be Registered in TalkApp to Access Dialer!"))

        // The test expects the stored user name to take effect after the host is paused and
        // resumed.
        SmilePreferences.getSharedInstance().putString("sip_username", "2347020000001")
        controller.pause().resume()
        host.findViewById<View>(R.id.value6).performClick()
        // The dialer host is built from the intent the More screen started, and its content frame
        // must hold the dialer fragment.
        val dialer = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(DialerFragment::class.java, dialer.supportFragmentManager.findFragmentById(R.id.contentFragment)!!.javaClass)

        // value3 swaps the same frame to the voucher screen instead of starting an activity.
        host.findViewById<View>(R.id.value3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RedeemVoucherFragment::class.java, host.supportFragmentManager.findFragmentById(R.id.custom_tab_content_frame)!!.javaClass)
    }

    @Test
    fun deviceInfoListsTheAccountsSimAndContactUsAndAboutOpen() {
        signIn(R.id.leftLayout)
        val device = more("device_info_fragment")
        waitFor { "SIM1502000001" in texts(device.window.decorView) }
        assertTrue(texts(device.window.decorView).containsAll(listOf("SIM1502000001", "2347020000001")))

        // Contact us is checked in both hosts, since each one can open it.
        for (host in listOf(MoreChildrenHosterActivity::class.java, DrawerMenuActivity::class.java)) {
            val contact = more("contact_us_fragment", host)
            assertTrue(find<SupportFragment>(contact.supportFragmentManager) != null)
            assertTrue(texts(contact.window.decorView).contains("Call us on +2347000000002"))
        }
        assertTrue(texts(more("about_us_fragment", DrawerMenuActivity::class.java).window.decorView).contains("Version 1.0"))
    }

    /** Three devices on the account (a SIM, a router, another SIM): the router is shown beside the SIM, as when two come. */
    @Test
    fun deviceInfoOfThreeDevicesShowsTheRouterToo() {
        signIn(R.id.leftLayout) {
            // Runs before the home loads: the first account gets a router and a second SIM after
            // its existing SIM, for three devices in all.
            SelfcareServer.accounts[0].devices += listOf(mapOf("deviceName" to "Router", "serialNumber" to "R1"), mapOf("deviceName" to "SIM card", "serialNumber" to "SIM2"))
        }
        val device = more("device_info_fragment")
        waitFor { "Router" in texts(device.window.decorView) }
        assertTrue(texts(device.window.decorView).contains("Router"))
    }

    /** With no network, the device screen is left before its list comes: its failure goes to no screen (it ended the app). */
    @Test
    fun leavingTheDeviceScreenWithNoNetworkBeforeItsListComesLeavesTheAppRunning() {
        val crashes = mutableListOf<Throwable>()
        // Nothing listens on port 1 of the loopback address, so each request fails at once.
        NetworkApiClient.init("http://127.0.0.1:1/")
        // The request fails at once, on this thread, and its state waits on the main looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Errors that reach RxJava's global handler, such as ones with no subscriber left to take
        // them, are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            val device = AccountScreens.show(SimListFragment.newInstance(1502000001L))
            // The screen is removed right away, before the failed request's state is delivered.
            device.parentFragmentManager.beginTransaction().remove(device).commitNow()
            // Runs the state that was waiting on the main looper, now with no screen to receive
            // it.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Resets the hooks even if a step throws, so they do not carry into later tests.
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Of two device screens made one after the other, for Ada's two accounts, the first still lists its own account's SIM. */
    @Test
    fun theFirstOfTwoDeviceScreensListsItsOwnAccountsSim() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val first = SimListFragment.newInstance(1502000001L)
        // The second screen is created but never shown; creating it must not change what the first
        // one lists.
        SimListFragment.newInstance(1502000002L)
        val device = AccountScreens.show(first)
        // Waits for any SIM serial, so the exact serial is checked only once the list has arrived.
        waitFor { texts(device.requireView()).any { it.startsWith("SIM150") } }
        assertTrue(texts(device.requireView()).toString(), "SIM1502000001" in texts(device.requireView()))
    }

    /** An airtime share screen brought back in a new process, whose shared balance starts empty, still opens the account picker. */
    @Test
    fun anAirtimeShareScreenRecreatedInANewProcessStillOpensTheAccountPicker() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        // Fetches the balance body once, synchronously, and builds the share screen from it.
        val body = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst().body()!!.string()
        val controller = Robolectric.buildActivity(ActivityCallback::class.java)
        // The theme is set before setup so that the Material views can inflate.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup().get().supportFragmentManager.beginTransaction()
            .add(TelroNexFragment.newInstance(Gson().fromJson(body, BalanceDetailWrapper::class.java)), "share").commitNow()
        // Clears the shared balance, as a new process would start with none.
        TelroNexFragment.storeBalanceDetail(null)
        // Rebuilds the activity; the fragment comes back from saved state under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = controller.get().supportFragmentManager.findFragmentByTag("share")!!
        // errorText is the view whose click opens the account picker.
        DataBindingUtil.getBinding<QuickAmountFormBindingBase>(screen.requireView())!!.errorText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(find<AccountPickerSheet>(controller.get().supportFragmentManager) != null)
    }

    /** With 70 of its 100 voice minutes (4200 s) and 35 of its 50 SMS left, the account's home shows them as Balance does. */
    @Test
    fun aTanzanianCustomersHomeShowsTheBalanceInShillingsAndTheVoiceMinutesAndSmsLeft() {
        val home = signIn(R.id.rightLayout) {
            // Spec 201 gets 4200 units left and spec 401 gets 35. first{} throws
            // NoSuchElementException if the catalogue lacks either spec.
            for ((spec, left) in listOf(201 to 4200.0, 401 to 35.0))
                SelfcareServer.addUnitCredit(SelfcareServer.accounts[0], SelfcareServer.catalogue.first { it["unitCreditSpecificationId"] == spec })["availableUnitsRemaining"] = left
        }
        // 500000 cents are shown as 5,000.00 with the shilling prefix.
        assertEquals("Tsh5,000.00", home.airtimeBalance.labelText.text.toString())
        // 4200 seconds / 60 = 70 minutes, and both forms of the figure must appear.
        assertTrue(texts(home.voiceBalance.root).toString(), texts(home.voiceBalance.root).containsAll(listOf("Off-net: 70", "Off-net: 70 min")))
        assertTrue(texts(home.smsBalance.root).toString(), "Off-net: 35" in texts(home.smsBalance.root))
    }

    @Test
    fun sharingN100MovesItToTheOtherAccountOnceThePasswordIsConfirmed() {
        signIn(R.id.leftLayout)
        // The home keeps the balance for the share screen on a thread of its own.
        waitFor { java.util.concurrent.Executors.newSingleThreadExecutor().submit<Any?> { SmileApp.database!!.authDao().getBalanceDetail() }.get() != null }
        val host = more("share_fragment")
        waitFor { find<TelroNexFragment>(host.supportFragmentManager)?.view != null }
        val form = DataBindingUtil.getBinding<QuickAmountFormBindingBase>(find<TelroNexFragment>(host.supportFragmentManager)!!.requireView())!!
        form.errorText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val accounts = find<AccountPickerSheet>(host.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.itemList)
        // Scrolls to the second account; shown() then lays the list out so that its view holder
        // exists to be clicked.
        accounts.scrollToPosition(1)
        shown(accounts)
        accounts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        form.amountInput.setText("100")
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val password = DataBindingUtil.getBinding<FormBinding2>(find<LoginDialogFragment>(host.supportFragmentManager)!!.requireView())!!
        // A wrong password comes first, and no money may move for it.
        password.inputField.setText("wrong")
        password.cancelButton.performClick() // the dialog's login (onLoginClicked)
        // The button is enabled again once the rejected attempt has been handled, so the balance
        // is checked only after that.
        waitFor { password.cancelButton.isEnabled }
        assertEquals(500000.0, SelfcareServer.accounts[0].balanceCents, 0.0)
        password.inputField.setText("secret123")
        password.cancelButton.performClick()
        waitFor { SelfcareServer.accounts[1].balanceCents == 20000.0 }
        // N100 is 10000 cents, so the first account drops from 500000 to 490000 and the second
        // ends at 20000.
        assertEquals(490000.0, SelfcareServer.accounts[0].balanceCents, 0.0)
        assertEquals(20000.0, SelfcareServer.accounts[1].balanceCents, 0.0)
    }
}
