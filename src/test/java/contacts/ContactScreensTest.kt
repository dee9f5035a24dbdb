/*
 * Drives the contact screens inside NavigationActivity, which opens at the screen given by the
 * fragment_name extra. Before each test the contact, audio and phone permissions are granted and
 * ContactCacheProvider is emptied; after each test the cache and every ImsDatabase table are
 * emptied, so stored contacts do not carry over. Database work runs through onDb on a separate
 * thread. tabList turns the SearchTabsFragment pager to a page, waits for that page's list to fill
 * and lays it out so its rows exist as child views. The tests cover a contact made from the
 * dialer, opening details and edit, a frequent contact with an empty name, and picking a
 * favourite.
 */
package contacts

import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.binding.MainActivityBinding3
import app.binding.ProfileEditBindingBase
import app.calls.Call
import app.contact.detail.ContactDetailsFragment
import app.contact.detail.ContactEditFragment
import app.contact.detail.FavouritesFragment
import app.contact.detail.SearchTabsFragment
import app.repository.ContactRepositoryImpl
import app.ui.binding.ChatAdapter
import cache.ContactCacheProvider
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.smile.R
import contact.ContactDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Contacts in the VoIP host: one created from the dialer is stored once and kept, its row opens the details, Edit the form, and a picked favourite shows with its name. */
@RunWith(RobolectricTestRunner::class)
class ContactScreensTest {

    /**
     * Getters, so each use reads the current application and builds a repository over the current
     * database.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = ContactRepositoryImpl(ImsDatabase.getDatabase(app).getImsDao())

    @Before fun allow() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        ContactCacheProvider.getInstance().contacts = emptyList()
    }

    @After fun clear() {
        ContactCacheProvider.getInstance().contacts = emptyList()
        onDb { ImsDatabase.getDatabase(app).clearAllTables() }
    }

    /**
     * Runs work on a new single-thread executor and blocks for its result; get() rethrows a
     * failure from that thread, so the test still fails.
     */
    private fun <T> onDb(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * The extra carries a navigation item id such as R.id.nav_dialer.
     */
    private fun open(screen: Int): NavigationActivity =
        Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", screen)).setup().get()

    private fun shown(activity: NavigationActivity) = activity.supportFragmentManager.findFragmentById(R.id.contentFragment)

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    /** Opens the contact tabs at a page and returns that page's list once it holds rows, laid out. */
    private fun tabList(activity: NavigationActivity, page: Int, listId: Int): RecyclerView {
        idleUntil { shown(activity) is SearchTabsFragment }
        val tabs = shown(activity) as SearchTabsFragment
        tabs.getPager().currentItem = page
        // Pager pages are found by a fragment tag ending in :page; a lambda, so each call looks
        // again once the page has been created.
        val list = { tabs.childFragmentManager.fragments.firstOrNull { it.tag!!.endsWith(":$page") }?.view?.findViewById<RecyclerView>(listId) }
        // The elvis gives 0 while the page, its list or its adapter is not there yet, so the wait
        // keeps polling.
        idleUntil { list()?.adapter?.itemCount ?: 0 > 0 }
        // measure(0, 0) uses unspecified specs, and a fixed 720 by 1280 layout then makes the
        // RecyclerView create rows as child views, which getChildAt and childCount need.
        return list()!!.apply { measure(0, 0); layout(0, 0, 720, 1280) }
    }

    @Test
    fun aContactAddedFromTheDialerIsStoredOnceAndListedInANewProcess() {
        val dialer = open(R.id.nav_dialer)
        // The keys spell 0700123, the number expected in storage below.
        for (key in listOf(R.id.key0, R.id.key7, R.id.key0, R.id.key0, R.id.key1, R.id.key2, R.id.key3)) dialer.findViewById<View>(key).performClick()
        dialer.findViewById<View>(R.id.clearIcon).performClick()
        idleUntil { shown(dialer) is ContactEditFragment }
        val form = DataBindingUtil.getBinding<ProfileEditBindingBase>(shown(dialer)!!.requireView())!!
        form.phoneInput.setText("Ann")
        form.titleLabel.performClick()
        idleUntil { shown(dialer) !is ContactEditFragment }

        // One stored row holding the dialled number shows the contact was saved once.
        assertEquals(listOf("0700123"), onDb { repository.getStoredContacts() }.map { it.primaryPhoneNumber })
        assertEquals(listOf("Ann"), ContactCacheProvider.getInstance().contacts.map { it.name })

        // Emptying the cache makes the contacts tab read from the database, as a new process would
        // start with an empty cache.
        ContactCacheProvider.getInstance().contacts = emptyList()
        // Page 2 of the tabs holds the contact list.
        val list = tabList(open(R.id.nav_contacts), 2, R.id.rcContactList)
        assertEquals(listOf("Ann"), (list.adapter as ChatAdapter).items.map { (it as ContactDetail).name })
    }

    @Test
    fun aContactRowOpensItsDetailsAndEditOpensTheForm() {
        // blockingSubscribe waits for the insert to finish before the screen opens.
        onDb { repository.insertContact(ContactDetail(name = "Bob", primaryPhoneNumber = "0700333444")).blockingSubscribe() }
        val activity = open(R.id.nav_contacts)
        val list = tabList(activity, 2, R.id.rcContactList)

        val row = list.getChildAt(0)
        // Raw down and up events go through the row's touch handling as a finger would, at three
        // quarters of its width and half its height.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.width * 0.75f, row.height / 2f, 0))
        idleUntil { shown(activity) is ContactDetailsFragment }
        assertTrue(shown(activity) is ContactDetailsFragment)

        // Edit is a menu item of the host activity, clicked through its shadow.
        shadowOf(activity).clickMenuItem(R.id.action_edit_contact)
        idleUntil { shown(activity) is ContactEditFragment }
        assertEquals("Bob", DataBindingUtil.getBinding<ProfileEditBindingBase>(shown(activity)!!.requireView())!!.phoneInput.text.toString())
    }

    @Test
    fun aFrequentContactWithAnEmptyNameIsListed() {
        // A call linked to a contact is what puts the number on the frequent list shown on page 0.
        onDb { repository.insertCallWithContact(Call(CallCategory.AUDIO, CallDirection.OUTGOING, CallStatus.ENDED, "2026-12-16 18:00:00", 0),
            ContactDetail(name = "", primaryPhoneNumber = "0700777888")).blockingSubscribe() }
        val list = tabList(open(R.id.nav_contacts), 0, R.id.latest_calls_grid)

        assertEquals(listOf(""), (list.adapter as ChatAdapter).items.map { (it as ContactDetail).name })
        // A child count of 1 shows the row was also laid out, not just held by the adapter,
        // despite the empty name.
        assertEquals(1, list.childCount)
    }

    @Test
    fun aPickedFavouriteShowsInTheFavouritesTab() {
        // The picker's candidates come from this cache.
        ContactCacheProvider.getInstance().contacts = listOf(ContactDetail(name = "Cat", primaryPhoneNumber = "0700555666"))
        val activity = open(R.id.nav_contacts)
        idleUntil { shown(activity) is SearchTabsFragment }
        (shown(activity) as SearchTabsFragment).pagerAdapter.getItem(0).requireView().findViewById<View>(R.id.view_history).performClick()
        // The view_history button on the page 0 fragment opens the picker this waits for.
        idleUntil { shown(activity) is FavouritesFragment }
        val picker = DataBindingUtil.getBinding<MainActivityBinding3>(shown(activity)!!.requireView())!!
        val candidates = picker.resultList
        idleUntil { candidates.adapter?.itemCount ?: 0 > 0 }
        // Same layout as in tabList, so the first candidate exists as a child view.
        candidates.measure(0, 0); candidates.layout(0, 0, 720, 1280)
        // Picks the first candidate before clearButton closes the picker.
        candidates.getChildAt(0).performClick()
        picker.clearButton.performClick()

        // The picker saves off the main thread as it closes: the save is let reach the database before the close runs.
        val deadline = System.currentTimeMillis() + 60_000
        // Polls getContactList on the worker thread every 20 ms until it holds a row or 60 s pass.
        while (onDb { repository.getContactList().blockingFirst() }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Page 0 shows favourites in the lbl_favourite list.
        val favourites = tabList(activity, 0, R.id.lbl_favourite)
        assertEquals(listOf("Cat"), (favourites.adapter as ChatAdapter).items.map { (it as ContactDetail).name })
        // findViewsWithText matches the row's displayed text, so this checks the name is drawn in
        // the row, not only held by the adapter.
        assertTrue(ArrayList<View>().also { favourites.getChildAt(0).findViewsWithText(it, "Cat", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
    }
}
