/*
 * Writes messages straight into the Room database on a worker thread and then opens their SMS
 * thread through the real navigation screen. Opening the inbox and tapping its first row replaces
 * the content fragment with SmsChatFragment, through which the tests send, long-click, open
 * details or block. Because lists create rows only on layout, texts() lays the thread out before
 * reading each bubble. The database is emptied before and after every test.
 */
package app.sms.compose

import CallConstants.MessageStatus
import CallConstants.SmsType
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.binding.SharingToolbarBinding
import app.sms.repository.SmsRepository
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.smile.R
import contact.ContactDetail
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import smsdialog.SmsDetailDialog
import java.util.concurrent.Executors

/** An SMS thread opened from the inbox shows each message's text in its own bubble, the one typed and sent too. */
@RunWith(RobolectricTestRunner::class)
class SmsThreadScreenTest {

    @Before @After fun clear() {
        // A worker thread is used because Room rejects clearAllTables on the main thread.
        Executors.newSingleThreadExecutor().submit { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.get()
    }

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    private fun texts(list: RecyclerView): List<String> {
        // A RecyclerView builds no child views until it is measured and laid out, so this fixes a
        // size of 720 × 1280 px. Only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 720, 1280)
        // The first child of each row's binding root is taken as the bubble's TextView.
        return (0 until list.childCount).map { (DataBindingUtil.getBinding<app.binding.SmsItemBinding>(list.getChildAt(it))!!.root.getChildAt(0) as TextView).text.toString() }
    }

    /** Files "Hello Ann" as sent to Ann, opens her thread and waits for its one row. */
    private fun openAThreadOfOneSentMessage(): Pair<NavigationActivity, SharingToolbarBinding> {
        // The test thread only polls isDone instead of blocking, so the main looper keeps running
        // while the save completes.
        val saved = Executors.newSingleThreadExecutor().submit {
            SmsRepository(RuntimeEnvironment.getApplication()).saveSmsAggregate(SmsAggregateModel(ContactDetail(name = "Ann", primaryPhoneNumber = "0700111222"), SmsMessage("Hello Ann", SmsType.OUTGOING, "", messageStatus = MessageStatus.READ))).blockingFirst()
        }
        idleUntil { saved.isDone }
        val activity = openTheFirstThread()
        val thread = DataBindingUtil.getBinding<SharingToolbarBinding>(activity.supportFragmentManager.findFragmentById(R.id.contentFragment)!!.requireView())!!
        // Loading is asynchronous, so the adapter is polled until it holds the single saved
        // message.
        idleUntil { (thread.recyclerView.adapter?.itemCount ?: 0) == 1 }
        return activity to thread
    }

    private fun openTheFirstThread(): NavigationActivity {
        // The fragment_name extra selects the SMS inbox as the screen that NavigationActivity
        // starts on.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", R.id.nav_sms_aggregate)).setup().get()
        val inbox = activity.findViewById<RecyclerView>(R.id.list)
        idleUntil { (inbox.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED specs, and the layout that follows creates the first
        // inbox row so it can be clicked.
        inbox.measure(0, 0); inbox.layout(0, 0, 720, 1280)
        inbox.getChildAt(0).performClick()
        // The tap swaps contentFragment asynchronously. Waiting for SmsChatFragment keeps later
        // lookups from finding the inbox fragment.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.contentFragment) is SmsChatFragment }
        return activity
    }

    @Test
    fun theThreadShowsTheSentAndReceivedTexts() {
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "0700111222")
        val repository = SmsRepository(RuntimeEnvironment.getApplication())
        val saved = Executors.newSingleThreadExecutor().submit {
            repository.saveSmsAggregate(SmsAggregateModel(ann, SmsMessage("Hello Ann", SmsType.OUTGOING, "", messageStatus = MessageStatus.READ))).blockingFirst()
            // The reply joins the conversation the first save created; updateSmsAggregate only
            // completes and emits no id.
            repository.updateSmsAggregate(SmsAggregateModel(ann, SmsMessage("Hi, who is this?", SmsType.INCOMING, "", messageStatus = MessageStatus.UNREAD))).blockingAwait()
        }
        idleUntil { saved.isDone }
        val activity = openTheFirstThread()
        val thread = DataBindingUtil.getBinding<SharingToolbarBinding>(activity.supportFragmentManager.findFragmentById(R.id.contentFragment)!!.requireView())!!
        idleUntil { (thread.recyclerView.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Hello Ann", "Hi, who is this?"), texts(thread.recyclerView))

        thread.searchInput.setText("See you at six")
        // Clicking imageLeft sends the text typed into searchInput. Idling runs the send and the
        // list update.
        thread.root.findViewById<View>(R.id.imageLeft).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Hello Ann", "Hi, who is this?", "See you at six"), texts(thread.recyclerView))
        // The new bubble must be shorter than a third of the 1280 px list, which is 426 px with
        // integer division, so it wraps its text instead of filling the screen.
        assertTrue(thread.recyclerView.getChildAt(2).height < 1280 / 3)
    }

    @Test
    fun twoMessagesSentInTurnKeepTheirOwnTexts() {
        val (_, thread) = openAThreadOfOneSentMessage()

        for (text in listOf("See you at six", "At the station")) {
            thread.searchInput.setText(text)
            thread.root.findViewById<View>(R.id.imageLeft).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Lays the rows out so that row 1, the first text sent here, exists to be long-clicked.
        texts(thread.recyclerView)
        thread.recyclerView.getChildAt(1).performLongClick()

        // After the long click the list still holds three distinct texts in send order, and
        // neither sent text has overwritten the other.
        assertEquals(listOf("Hello Ann", "See you at six", "At the station"), texts(thread.recyclerView))
    }

    @Test
    fun theMessageDetailsLeaveTheScreenWhenClosedByBack() {
        val (activity, thread) = openAThreadOfOneSentMessage()
        texts(thread.recyclerView)
        // The details item is chosen right after the long click on the only row. The dialog
        // fragment is added asynchronously, hence the wait.
        thread.recyclerView.getChildAt(0).performLongClick()
        shadowOf(activity).clickMenuItem(R.id.menu_details)
        idleUntil { activity.supportFragmentManager.fragments.any { it is SmsDetailDialog } }

        (activity.supportFragmentManager.fragments.first { it is SmsDetailDialog } as SmsDetailDialog).dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.supportFragmentManager.fragments.any { it is SmsDetailDialog })
    }

    @Test
    fun aBlockedNumberIsUnblockedByTheBlockItemChosenAgain() {
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "0700111222")
        val saved = Executors.newSingleThreadExecutor().submit {
            SmsRepository(RuntimeEnvironment.getApplication()).saveSmsAggregate(SmsAggregateModel(ann, SmsMessage("Hello Ann", SmsType.OUTGOING, "", messageStatus = MessageStatus.READ))).blockingFirst()
        }
        idleUntil { saved.isDone }
        val activity = openTheFirstThread()
        val chat = activity.supportFragmentManager.findFragmentById(R.id.contentFragment) as SmsChatFragment
        val block = DataBindingUtil.getBinding<SharingToolbarBinding>(chat.requireView())!!.menuView.menu.findItem(R.id.menu_block)
        val dao = ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).getSmsDao()
        // Each check reads the DAO on a fresh worker thread, since Room rejects main-thread
        // queries, and blocks for the answer.
        val blocked = { Executors.newSingleThreadExecutor().submit<Boolean> { dao.isBlocked("0700111222").blockingFirst() }.get() }

        chat.onMenuItemClick(block)
        // The block is written asynchronously, so the DAO is polled until it reports the number
        // blocked.
        idleUntil { blocked() }
        assertTrue(blocked())
        chat.onMenuItemClick(block)
        idleUntil { !blocked() }

        assertFalse(blocked())
    }
}
