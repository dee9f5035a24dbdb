/*
 * Drives the data-share screen under Robolectric as a user would: it signs in, loads the
 * customer's balance accounts from the balance API, marks the first one selected, stores the
 * result in the app database and then opens the host activity on the share fragment.
 * shareHalfAGigabyte then picks the second account and the first bundle from their sheets, checks
 * the 500MB preset and submits. It returns the activity and the binding for the tests to inspect.
 * The last test instead hosts the fragment directly, clears its stored balance and recreates the
 * activity.
 */
package app.airtime

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataShareFragmentBinding as DataBundleBinding
import app.account.ui.AccountScreens
import app.binding.ButtonPanelBase
import app.binding.FormBinding2
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.contacts2.ActivityCallback
import app.logindialog.LoginDialogFragment
import com.google.gson.Gson
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class DataBundleFragmentTest {

    /**
     * Polls through AccountScreens.waitForValue and returns the first non-null value that check
     * yields.
     */
    private fun <T> waitFor(check: () -> T?): T = AccountScreens.waitForValue(check)

    /**
     * Pre-order depth-first search: it returns the view itself if it is a RecyclerView, otherwise
     * the first match among its children in order, or null when the tree has none.
     */
    private fun firstList(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    /** Taps row [row] of the list in the sheet [sheet] opened. */
    private fun pick(sheet: Fragment, row: Int) {
        // Also waits for an adapter, since a list without one has no rows to click.
        val list = waitFor { firstList(sheet.requireView())?.takeIf { it.adapter != null } }
        list.scrollToPosition(row)
        // Lays the list out at a fixed 1000 by 2000 pixels so its view holders exist; without a
        // layout, findViewHolderForAdapterPosition finds no row and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Runs the work the click posted, so the selection reaches the screen before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the share screen, picks the other account, the splittable bundle and the 500MB preset, and submits. */
    private fun shareHalfAGigabyte(): Pair<MoreChildrenHosterActivity, DataBundleBinding> {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        // Reads customer 1001's accounts synchronously and parses the raw body with Gson.
        val body = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst().body()!!.string()
        val wrapper = Gson().fromJson(body, BalanceDetailWrapper::class.java)
        wrapper.account!![0].isSelectedAccount = true
        // Inserts on a separate thread and joins it, so the row is stored before the activity is
        // built.
        Thread { SmileApp.database!!.authDao().insert(wrapper) }.apply { start(); join() }

        val more = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java,
            Intent().putExtra("fragment_name", "share_fragment")).setup().get()
        // The share screen is a child fragment of a top-level one, so every child manager is
        // searched; a non-null view means the fragment has been created.
        val screen = waitFor { more.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it is DataBundleFragment && it.view != null } }
        val binding = DataBundleFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as DataBundleBinding

        binding.accountSelect.performClick()
        // Sheets are matched by simple class name, and the most recently added one wins; row 1 is
        // the second account.
        pick(waitFor { more.supportFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "AccountPickerSheet" } }, 1)
        binding.bundleSelect.performClick()
        pick(waitFor { more.supportFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "CreditSelectionSheet" } }, 0)
        binding.dataPlans.dataPlanGroup.check(com.smile.R.id.half_gb)
        binding.submitButton.performClick()
        return more to binding
    }

    /** The share screen offers the account's data bundle as splittable (its rate card allows it) and takes 500MB of it to the other account up to the password check. */
    @Test
    fun theShareScreenOffersTheSplittableBundleForAShareOf500MB() {
        val (more, binding) = shareHalfAGigabyte()

        assertEquals("1GB Monthly | Available Data: 1.07GB", binding.bundleSelect.text.toString())
        assertEquals("500MB", binding.etDataVolume.text.toString())
        waitFor { more.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }
    }

    /** Where the default locale writes decimal commas, the 500MB preset is still sent as half a gigabyte once the password is confirmed. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun aShareOf500MBReachesTheOtherAccountWhereTheLocaleWritesDecimalCommas() {
        val (more, _) = shareHalfAGigabyte()
        val password = DataBindingUtil.getBinding<FormBinding2>(waitFor { more.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }.requireView())!!
        SmilePreferences.getSharedInstance().putString("username", "ada@example.com")
        SmilePreferences.getSharedInstance().putLong("accountId", 1502000001L)
        password.inputField.setText("secret123")
        password.cancelButton.performClick() // the dialog's login (onLoginClicked)

        val shared = waitFor { SelfcareServer.accounts.flatMap { it.unitCredits }.firstOrNull { it["info"] == "Split=true" } }
        // 0.5 times 1073741824 is 536870912, compared with zero delta, so the decimal-comma locale
        // must not change the units sent.
        assertEquals(0.5 * 1073741824, shared["unitsAtStart"] as Double, 0.0)
        val told = waitFor { more.supportFragmentManager.fragments.firstOrNull { it is PurchaseBottomSheetFragment && it.view != null } }
        val panel = DataBindingUtil.getBinding<ButtonPanelBase>(told.requireView())!!
        assertTrue(panel.titleText!!.text.startsWith("500MB shared to"))
    }

    /** A share screen brought back in a new process, whose shared balance starts empty, still opens the account picker. */
    @Test
    fun aShareScreenRecreatedInANewProcessStillOpensTheAccountPicker() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val body = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst().body()!!.string()
        val wrapper = Gson().fromJson(body, BalanceDetailWrapper::class.java)
        wrapper.account!![0].isSelectedAccount = true
        val controller = Robolectric.buildActivity(ActivityCallback::class.java)
        controller.get().setTheme(com.smile.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup().get().supportFragmentManager.beginTransaction().add(DataBundleFragment.create(wrapper), "share").commitNow()
        // Clears the stored balance so the recreated screen starts without one, as it would in a
        // new process.
        DataBundleFragment.storeBalanceDetail(null)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // Looks the fragment up again by tag, since recreation restores it as a new instance.
        val screen = controller.get().supportFragmentManager.findFragmentByTag("share")!!
        (DataBundleFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as DataBundleBinding).accountSelect.performClick()
        // The test passes once the account picker sheet appears.
        waitFor { controller.get().supportFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "AccountPickerSheet" } }
    }
}
