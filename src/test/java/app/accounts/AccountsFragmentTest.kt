/*
 * Exercises AccountsFragment's tabs against SelfcareServer. openAccounts signs customer 1001 in,
 * stores account 1502000001, seeds that day's records (three for that account and one for account
 * 1502000002) and adds the fragment to a plain ActivityCallback host. Tests tap a tab's search
 * button and wait for its RecyclerView's adapter to fill. They then measure and lay the list out
 * at 1000 by 2000, so rows are bound and their TextViews can be read by texts. Further tests cover
 * paging after a short first page, the long-range dialog and CSV export to the downloads folder.
 */
package app.accounts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.contacts2.ActivityCallback
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AccountsFragmentTest {

    /**
     * Collects the text of every TextView under v, depth first; views that are neither a ViewGroup
     * nor a TextView add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Unlike AccountScreens.waitFor, this fails with AssertionError after a minute. takeIf turns
     * false into null, which waitForValue keeps waiting on, and turns true into a value that ends
     * the wait. It also moves the main looper's clock on in 20 ms steps.
     */
    private fun waitFor(done: () -> Boolean) = AccountScreens.waitForValue { done().takeIf { it } }

    /** Signs Ada in against the stand-in, gives her first account a data-usage record today and opens the accounts screen. */
    private fun openAccounts(): AppCompatActivity {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val prefs = SmilePreferences.getSharedInstance()
        // Record 9002 below belongs to another account, so the tests can check that it is left
        // out.
        prefs.putLong("accountId", 1502000001L)
        val today = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // A usage record; the history tab is expected to show its 250000000 units as 250.00MB.
        SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to 9001L, "accountId" to 1502000001L,
            "transactionType" to "32251@3gpp.org_1", "description" to "Data usage", "totalUnits" to 250000000.0,
            "amountInCents" to 0.0, "startDate" to today)
        // A purchase record, expected on the recent activity tab and kept out of the history tab,
        // whose count must stay 1.
        SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to 9003L, "accountId" to 1502000001L,
            "transactionType" to "txtype.uc.purchase", "info" to "Data_VAT", "description" to "1GB Monthly (30 days)",
            "amountInCents" to 100000.0, "startDate" to today)
        // A split record, expected on the call history tab as a 500.00MB transfer to its
        // destination number.
        SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to 9004L, "accountId" to 1502000001L,
            "transactionType" to "txtype.uc.split", "description" to "Shared data", "totalUnits" to 500000000.0,
            "destination" to "2347020000002", "startDate" to today)
        SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to 9002L, "accountId" to 1502000002L,
            "transactionType" to "32251@3gpp.org_1", "description" to "Other account", "totalUnits" to 1.0, "startDate" to today)
        // The drawer's host (DrawerMenuActivity) has its own toolbar; a plain host gets a theme without the window's bar.
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        // The theme is set before setup runs onCreate, where the window's decor and action bar are
        // set up.
        host.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = host.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun transactionHistoryTabListsTodaysUsageOfTheAccount() {
        val activity = openAccounts()
        activity.findViewById<View>(R.id.filterButton).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.historyList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Until it is measured and laid out, the RecyclerView binds no rows and texts would find
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Data usage", "250.00MB")))
        // The fragment is expected to record the searched account under historyaccountId.
        assertEquals(1502000001L, SmilePreferences.getSharedInstance().getLong("historyaccountId", 0L))
    }

    /** Runs the main thread's due tasks one at a time, its clock left as it is, until [done] holds: the test acts between two of them. */
    private fun runUntil(done: () -> Boolean) {
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 60_000
        // When nothing is due on the main looper, sleeping 10 ms lets background work post its
        // results; otherwise one task runs and done is checked again. Reaching the deadline simply
        // returns.
        while (!done() && System.currentTimeMillis() < deadline) if (main.isIdle) Thread.sleep(10) else main.runOneTask()
    }

    /** Searches with [button], lets the first page (one record) show and adds two more records of [type] before the list lays it out (at a phone's size); returns the list's row count once any further page could have come. */
    private fun rowsAfterAShortFirstPage(activity: AppCompatActivity, button: Int, list: Int, type: String): Int {
        val rows = activity.findViewById<RecyclerView>(list)
        activity.findViewById<View>(button).performClick()
        // Stops as soon as the adapter is set, before later tasks could lay the list out and ask
        // for another page.
        runUntil { rows.adapter != null }
        val today = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // Records 9005 and 9006 exist only from here on, so they can show up only through a
        // further page request.
        for (id in 9005L..9006L) SelfcareServer.history += mutableMapOf<String, Any?>("transactionRecordId" to id, "accountId" to 1502000001L,
            "transactionType" to type, "description" to "Later", "totalUnits" to 1000000.0, "destination" to "2347020000003", "startDate" to today)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        // A three-second window for any further page. After it the condition holds on time alone,
        // so this wait does not fail, and the count returned is whatever the adapter holds.
        val end = System.currentTimeMillis() + 3_000
        waitFor { rows.adapter!!.itemCount > 1 || System.currentTimeMillis() > end }
        return rows.adapter!!.itemCount
    }

    /** A first page shorter than a full one is the last: records made since are not fetched as a further page. */
    @Test
    fun transactionHistoryTabAsksForNoFurtherPageAfterAShortFirstOne() {
        // One record of this type existed at the search, so a count of 1 means the two added later
        // were never fetched.
        assertEquals(1, rowsAfterAShortFirstPage(openAccounts(), R.id.filterButton, R.id.historyList, "32251@3gpp.org_1"))
    }

    @Test
    fun callHistoryTabAsksForNoFurtherPageAfterAShortFirstOne() {
        val activity = openAccounts()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rowsAfterAShortFirstPage(activity, R.id.apply_filter_button, R.id.history_item_last_one_month, "txtype.uc.split"))
    }

    /** Shows tab [tab], taps its search button and waits for its list to fill; returns the list's texts. */
    private fun searchTab(activity: AppCompatActivity, tab: Int, button: Int, list: Int): List<String> {
        // Idling after changing the page lets the tab's views be attached before they are looked
        // up by id.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(button).performClick()
        val rows = activity.findViewById<RecyclerView>(list)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        return texts(rows)
    }

    @Test
    fun recentActivityTabListsTheDaysDataPurchases() {
        val rows = searchTab(openAccounts(), 1, R.id.searchButton, R.id.recyclerView)
        // The purchase row is expected to begin with its description, two spaces and "purchase of
        // VAT "; the split record must not appear on this tab.
        assertTrue(rows.toString(), rows.any { it.startsWith("1GB Monthly  purchase of VAT ") } && rows.none { it.contains("Shared data") })
    }

    @Test
    fun callHistoryTabListsTheDaysSplitTransfers() {
        val rows = searchTab(openAccounts(), 2, R.id.apply_filter_button, R.id.history_item_last_one_month)
        assertTrue(rows.toString(), rows.contains("Transfer of 500.00MB transferred to 2347020000002"))
    }

    /** The call history tab starts on the split filter, and its type label says so. */
    @Test
    fun callHistoryTabLabelsItsStartingFilterSplit() {
        val activity = openAccounts()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Split", activity.findViewById<TextView>(R.id.total_spend_word).text.toString())
    }

    @Test
    fun aRangeOverThreeDaysOffersSupportInsteadOfSearching() {
        val activity = openAccounts()
        // leftIcon opens the start-date picker, and a date a week back makes the range longer than
        // three days.
        activity.findViewById<View>(R.id.leftIcon).performClick()
        val picker = org.robolectric.shadows.ShadowDatePickerDialog.getLatestDialog() as android.app.DatePickerDialog
        val weekAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -7) }
        picker.updateDate(weekAgo.get(java.util.Calendar.YEAR), weekAgo.get(java.util.Calendar.MONTH), weekAgo.get(java.util.Calendar.DAY_OF_MONTH))
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.filterButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The bottom sheet being present and the list having no adapter together show that no
        // search ran.
        assertTrue(activity.supportFragmentManager.fragments.any { it is app.bundle.dialog.PurchaseBottomSheetFragment })
        assertEquals(null, activity.findViewById<RecyclerView>(R.id.historyList).adapter)
    }

    @Test
    fun cancellingTheLongRangeDialogLetsTheNextSearchRunForToday() {
        val activity = openAccounts()
        // Picks the date daysAgo days back in the picker that icon opens and confirms it.
        fun pick(icon: Int, daysAgo: Int) {
            activity.findViewById<View>(icon).performClick()
            val picker = org.robolectric.shadows.ShadowDatePickerDialog.getLatestDialog() as android.app.DatePickerDialog
            val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -daysAgo) }
            picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
            picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(R.id.leftIcon, 10)
        // A range from ten to five days ago: five days long, past the three-day limit, and ending
        // before today.
        pick(R.id.rightIcon, 5)
        activity.findViewById<View>(R.id.filterButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.first { it is app.bundle.dialog.PurchaseBottomSheetFragment }
        // The secondary button cancels; after that the next search is expected to cover today
        // again.
        androidx.databinding.DataBindingUtil.getBinding<app.binding.ButtonPanelBase>(dialog.requireView())!!.secondaryButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.filterButton).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.historyList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row: account 1502000001's usage record of today.
        assertEquals(1, list.adapter?.itemCount ?: 0)
    }

    @Test
    fun exportSavesTheDaysRecordsAsAStatement() {
        val activity = openAccounts()
        val export = activity.findViewById<View>(R.id.actionButton)
        // The wait below also needs the button enabled again, so the file is not read while it may
        // still be written.
        export.performClick()

        val day = SimpleDateFormat("yyyyMMdd").format(Date())
        // The start and end of the default range are both today, so the name carries the same
        // yyyyMMdd day twice.
        val statement = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "statement_${day}_$day.csv")
        waitFor { export.isEnabled && statement.exists() }

        // Fields are expected in double quotes, and the other account's record must not be
        // exported.
        assertTrue(statement.readText(), statement.readText().contains("\"Data usage\""))
        assertTrue(!statement.readText().contains("Other account"))
        assertTrue(export.isEnabled)
    }
}
