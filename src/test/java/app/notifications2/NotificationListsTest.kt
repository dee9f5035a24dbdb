/*
 * Drives NotificationFragment and SpecialOfferFragment under Robolectric against SelfcareServer's
 * notification records for customer 1001. Each list is added to the nav_host_fragment container of
 * an ActivityCallback host. The until helper alternates idling the main looper with real sleeps so
 * server responses can arrive. Tests click rows through their data bindings and read each record's
 * status back from SelfcareServer.notifications, so the server's state is checked and not only the
 * screen.
 */
package app.notifications2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.binding.NotificationBaseBinding
import app.binding.NotificationListBinding
import app.contacts2.ActivityCallback
import androidx.databinding.DataBindingUtil
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.selfcare.SelfcareServer
import ui.offers.SpecialOfferFragment

/** The notification and special-offer lists, against the self-care stand-in's notifications of customer 1001. */
@RunWith(RobolectricTestRunner::class)
class NotificationListsTest {

    /**
     * True if the view or any descendant is a TextView with exactly this text; the search is depth
     * first and stops at the first match.
     */
    private fun showsText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { showsText(view.getChildAt(it), text) })

    /** Shows the list in the container the list opens its detail in, in a host without a window action bar. */
    private fun <F : Fragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(ActivityCallback::class.java).create()
        // The theme is set after create and before start, so the no-action-bar Material theme is
        // in place for the content view set below.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.start().postCreate(null).resume().visible().get()
        // The container takes the nav_host_fragment id because the list opens its detail there;
        // the later findFragmentById checks depend on it.
        host.setContentView(FrameLayout(host).apply { id = R.id.nav_host_fragment })
        // commitNow attaches the fragment at once, so its view exists when the caller looks it up.
        host.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commitNow()
        return fragment
    }

    private fun signedInList(): Pair<NotificationFragment, RecyclerView> {
        AccountScreens.signIn("ada@example.com", "secret123", 1001)
        // Adds a second unread record, n2, for the same customer beside n1, so the list should
        // show two rows.
        SelfcareServer.notifications += mutableMapOf("notificationId" to "n2", "type" to "INFO", "date" to "2024-01-02 10:00:00", "info" to "weekly",
            "customerId" to 1001L, "message" to "Weekly data deal", "title" to "Offer", "status" to "UNREAD")
        val fragment = show(NotificationFragment())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.notification_view)
        // Waits for both items and for the second row to be laid out, because tests click row 1
        // directly.
        until { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        return fragment to list
    }

    /** Lets the requests and the main looper's frames run until the condition holds, or a minute passes. */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances the main looper's clock by 20 ms and runs what is due, while the
            // real sleep lets background requests progress. At the deadline the loop returns
            // without error and leaves the caller's assertions to fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * The data binding of the laid-out row at this position; the !! fails if that row has no view
     * holder.
     */
    private fun row(list: RecyclerView, position: Int) = DataBindingUtil.getBinding<NotificationBaseBinding>(list.findViewHolderForAdapterPosition(position)!!.itemView)!!

    /**
     * The status of the first server record with this id; first throws if there is none.
     */
    private fun status(id: String) = SelfcareServer.notifications.first { it["notificationId"] == id }["status"]

    @Test
    fun theListShowsTheCustomersNotificationsAndOpeningOneMarksItRead() {
        val (fragment, list) = signedInList()
        assertTrue(showsText(list, "Welcome") && showsText(list, "Offer"))

        row(list, 0).bottomLayout.performClick()
        // Clicking the bottom layout of row 0 should set n1 to RD on the server and open the
        // detail in the same container.
        until { status("n1") == "RD" }

        assertEquals("RD", status("n1"))
        assertTrue(fragment.parentFragmentManager.findFragmentById(R.id.nav_host_fragment) is NotificationDetailFragment)
    }

    @Test
    fun deletingOneAsksFirstThenMarksItDeletedAndDropsItsRow() {
        val (fragment, list) = signedInList()

        // The top layout of row 1 opens a sheet; the wait looks for any fragment in the same
        // manager whose view shows Delete.
        row(list, 1).topLayout.performClick()
        until { fragment.parentFragmentManager.fragments.any { it.view != null && showsText(it.requireView(), "Delete") } }
        val sheet = fragment.parentFragmentManager.fragments.first { it.view != null && showsText(it.requireView(), "Delete") }
        // A local depth-first search that returns the first TextView reading exactly Delete, or
        // null.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Delete") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(sheet.requireView())!!.performClick()
        until { status("n2") == "DL" }

        assertEquals("DL", status("n2"))
        // n1 stays UNREAD, so deleting touched only the chosen record.
        assertEquals("UNREAD", status("n1"))
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, DataBindingUtil.getBinding<NotificationListBinding>(fragment.requireView())!!.emptyText.visibility)
    }

    @Test
    fun aFailedLoadStopsLoadingAndShowsTheEmptyList() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001)
        // Replacing the token after sign-in is what makes the load fail in this test.
        SmilePreferences.getSharedInstance().putString("tokenUUID", "expired")
        val fragment = show(NotificationFragment())
        val binding = DataBindingUtil.getBinding<NotificationListBinding>(fragment.requireView())!!
        until { !binding.refreshLayout.isRefreshing && binding.emptyText.visibility == View.VISIBLE }

        assertFalse(binding.refreshLayout.isRefreshing)
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
        assertEquals(0, binding.notificationList.adapter!!.itemCount)
    }

    @Test
    fun theSpecialOffersListShowsItsItems() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001)
        val fragment = show(SpecialOfferFragment())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvSpecialOffer)
        // Waits until the first row is bound, so the adapter has received the offer before its
        // items are counted.
        until { list.findViewHolderForAdapterPosition(0) != null }

        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(showsText(list, "Welcome"))
    }
}
