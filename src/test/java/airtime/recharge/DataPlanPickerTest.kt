/*
 * Robolectric tests of the data-plan flow in MoreChildrenHosterActivity. openThePurchaseScreen
 * signs in, stores the server's balance with its first account selected and opens the recharge
 * host. The helpers find the fragment in custom_tab_content_frame and the BundlePurchaseFragment
 * among its children, and idleUntil polls a condition. The first test picks 5GB Monthly from
 * BundleFragment's list, confirms it on PromoBundleDialog and pays with airtime; the second stores
 * the balance with no selected account and checks that the list still loads with no uncaught
 * exception; the third recreates a promo sheet after clearing its static fields.
 */
package airtime.recharge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.balance.ui.BundleFragment
import app.contacts2.ActivityCallback
import app.dialog2.DialogLauncher
import com.google.gson.Gson
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.R
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import com.smile.common.preferences.SmilePreferences
import com.smile.common.util.dialog.promobundle.PromoBundleDialog
import com.smile.main.SmileApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

/** The data-bundle purchase screen's plan button opens the data-plan list; the plan chosen there comes back and is bought. */
@RunWith(RobolectricTestRunner::class)
class DataPlanPickerTest {

    /**
     * Turns a Boolean check into the nullable form waitForValue takes: false becomes null.
     */
    private fun idleUntil(what: () -> Boolean) = AccountScreens.waitForValue { what().takeIf { it } }

    private fun shown(more: MoreChildrenHosterActivity): Fragment? = more.supportFragmentManager.findFragmentById(R.id.custom_tab_content_frame)

    /**
     * Only a BundlePurchaseFragment whose view exists counts, so one without a view is skipped.
     */
    private fun purchaseShown(more: MoreChildrenHosterActivity): View? =
        shown(more)?.childFragmentManager?.fragments?.filterIsInstance<BundlePurchaseFragment>()?.firstOrNull { it.view != null }?.view

    /**
     * Depth-first search that returns the first view of the given type, the root included; null
     * when none matches.
     */
    private fun <T : View> first(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { first(view.getChildAt(it), type) }
        else -> null
    }

    /** Signs in, stores the account's balance with its first account selected, and opens the data-bundle purchase screen. */
    private fun openThePurchaseScreen(): Pair<MoreChildrenHosterActivity, BalanceDetailWrapper> {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        SmilePreferences.getSharedInstance().putLong("accountId", 1502000001L)
        val wrapper = Gson().fromJson(NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst().body()!!.string(), BalanceDetailWrapper::class.java)
        wrapper.account!![0].isSelectedAccount = true
        // The insert runs on its own thread and join waits for it, so the balance is stored before
        // the activity is built.
        Thread { SmileApp.database!!.authDao().insert(wrapper) }.apply { start(); join() }

        // recharge_fragment makes the host show the recharge screen, whose child fragments hold
        // the purchase form.
        val more = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java,
            Intent().putExtra("fragment_name", "recharge_fragment")).setup().get()
        idleUntil { purchaseShown(more) != null }
        return Pair(more, wrapper)
    }

    @Test
    fun aPlanPickedFromTheListComesBackToThePurchaseScreenAndIsBought() {
        val more = openThePurchaseScreen().first
        // buttonLayout opens the plan list, which takes the place of the recharge screen in
        // custom_tab_content_frame.
        purchaseShown(more)!!.findViewById<View>(R.id.buttonLayout).performClick()
        // An adapter on bundle_recycler shows that the plans have loaded.
        idleUntil { (shown(more) as? BundleFragment)?.view?.findViewById<RecyclerView>(R.id.bundle_recycler)?.adapter != null }

        val plans = shown(more) as BundleFragment
        // data_filter_all shows every plan, so both 1GB and 5GB Monthly are listed.
        plans.requireView().findViewById<View>(R.id.data_filter_all).performClick()
        val list = plans.requireView().findViewById<RecyclerView>(R.id.bundle_recycler)
        // Exact measure specs give the list a 1000 by 10000 size so it lays out its rows;
        // childCount counts only the rows laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 10000)
        assertEquals(listOf("1GB Monthly", "5GB Monthly"), (0 until list.childCount).map { first(list.getChildAt(it), TextView::class.java)!!.text.toString() })

        // The adapter takes no tap within 1.5 s (wall clock) of its creation.
        Thread.sleep(1600)
        // Row 1 is 5GB Monthly, the second plan in the list checked above.
        list.getChildAt(1).performClick()
        // The stand-in has no extra bundle for 5GB: the promo sheet only confirms the plan.
        var sheet: PromoBundleDialog? = null
        // The sheet is found by type in the activity's fragment manager once its view exists.
        idleUntil { sheet = more.supportFragmentManager.fragments.filterIsInstance<PromoBundleDialog>().firstOrNull { it.view != null }; sheet != null }
        // firstButton confirms the plan, which is then shown on the purchase form's label.
        sheet!!.requireView().findViewById<View>(R.id.firstButton).performClick()
        idleUntil { purchaseShown(more)?.findViewById<TextView>(R.id.labelText)?.text?.toString() == "5GB Monthly" }
        val form = purchaseShown(more)!!
        assertEquals("5GB Monthly", form.findViewById<TextView>(R.id.labelText).text.toString())

        // The first EditText in the form takes the phone number.
        first(form, EditText::class.java)!!.setText("07020000001")
        // Continuing leads to a screen whose balanceLayout, once tapped, offers the airtime
        // purchase button.
        form.findViewById<View>(R.id.view_00e4).performClick()
        idleUntil { shown(more)?.view?.findViewById<View>(R.id.balanceLayout)?.visibility == View.VISIBLE }
        shown(more)!!.requireView().findViewById<View>(R.id.balanceLayout).performClick()
        idleUntil { shown(more)?.view?.findViewById<View>(R.id.btnPrchaseByAirtime) != null }
        shown(more)!!.requireView().findViewById<View>(R.id.btnPrchaseByAirtime).performClick()
        // A second unit credit on the server marks the purchase as done; index 0 is the credit the
        // account already had.
        idleUntil { SelfcareServer.accounts[0].unitCredits.size == 2 }
        assertEquals("5GB Monthly", SelfcareServer.accounts[0].unitCredits[1]["name"])
        assertEquals(100000.0, SelfcareServer.accounts[0].balanceCents, 0.0)
    }

    @Test
    fun thePlanListOpensWhenNoStoredAccountIsMarkedSelected() {
        // An exception escaping the screen's coroutine would end the app; here it is recorded.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The earlier handler is saved so it can be put back before the assertions.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val (more, wrapper) = openThePurchaseScreen()
        // The stored balance now has its accounts but none marked selected.
        wrapper.account!![0].isSelectedAccount = false
        // The same threaded insert and join as in openThePurchaseScreen overwrites the stored
        // balance before the plan button is tapped.
        Thread { SmileApp.database!!.authDao().insert(wrapper) }.apply { start(); join() }
        purchaseShown(more)!!.findViewById<View>(R.id.buttonLayout).performClick()
        idleUntil { (shown(more) as? BundleFragment)?.view?.findViewById<RecyclerView>(R.id.bundle_recycler)?.adapter != null }

        // Put back before asserting, so a failed assertion does not leave the recording handler on
        // the thread.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        // The list still has plans although no account is marked selected.
        assertTrue((shown(more) as BundleFragment).requireView().findViewById<RecyclerView>(R.id.bundle_recycler).adapter!!.itemCount > 0)
    }

    /** A promo sheet brought back in a new process, whose shared fields start empty, still shows its bundle and closes on Cancel. */
    @Test
    fun aPromoSheetRecreatedInANewProcessShowsItsBundleAndCloses() {
        val controller = Robolectric.buildActivity(ActivityCallback::class.java)
        // The theme is set before setup, so the activity is created with it.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        DialogLauncher.showPromoBundleDialog(controller.setup().get(), BundleDetail(name = "5GB Monthly", usableDays = 30), emptyList(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // Nulling PromoBundleDialog's shared fields gives the empty state a new process starts
        // with; recreate then brings the sheet back through the fragment manager.
        PromoBundleDialog.setBundleDetail(null); PromoBundleDialog.setPromoBundles(null); PromoBundleDialog.setListener(null)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // single: after recreation there must be exactly one sheet.
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<PromoBundleDialog>().single()
        assertEquals("5GB Monthly", sheet.requireView().findViewById<TextView>(R.id.bodyText).text.toString())
        // secondButton is Cancel; after the looper idles, no PromoBundleDialog is left.
        sheet.requireView().findViewById<View>(R.id.secondButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is PromoBundleDialog })
    }
}
