/*
 * Drives NavigationActivity under Robolectric by starting it with the int extra "fragment_name"
 * set to a drawer menu id, then checks the screen that appears. The SMS inbox must open a thread,
 * and the dialer must start CallActivity with the typed number or ask for contacts. The contacts
 * screen must show its tabs, the chat inbox must open a chat and draw bubbles by direction, and a
 * recreated host must come back away from the open chat. Waits go through AccountScreens.waitFor,
 * and the IMS database is emptied before each test.
 */
package com.obderen.ui.navigationDrawer

import CallConstants.MessageStatus
import CallConstants.SmsType
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountScreens
import app.binding.ChatConversationBinding
import app.binding.RowOutGoingChatBubbleBinding
import app.binding.SmsItemBinding
import app.contact.detail.SearchTabsFragment
import app.sms.compose.SmsChatFragment
import app.sms.repository.SmsRepository
import chat.ChatFragment
import chat.ChatFragment2
import com.google.android.material.tabs.TabLayout
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.main.DialerActivity
import com.obderen.ui.callService.CallActivity
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import contact.ContactDetail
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

/** The VoIP host opens the screen its callers name in "fragment_name", and each screen does its job. */
@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the requested screen's
     * fragment is attached by the time this returns.
     */
    private fun open(screen: Int): NavigationActivity =
        Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", screen)).setup().get()

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    @Before fun clear() {
        // The clear runs on a worker thread, and get() blocks until it ends, so saved SMS rows
        // from an earlier test are gone.
        Executors.newSingleThreadExecutor().submit { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.get()
    }

    /** Taps the chat inbox's first row ("fzx") and gives the chat it opens. */
    private fun openTheFirstChat(activity: NavigationActivity): ChatConversationBinding {
        val inbox = activity.findViewById<RecyclerView>(R.id.list)
        // The adapter fills asynchronously, so the wait must come before any row is read.
        idleUntil { (inbox.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 720 by 1280 makes the RecyclerView create its child views,
        // so getChildAt(0) has a row to click.
        inbox.measure(0, 0); inbox.layout(0, 0, 720, 1280)
        inbox.getChildAt(0).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.contentFragment) is ChatFragment }
        // The content fragment's root view is data-bound, so its binding comes back from
        // DataBindingUtil. The non-null assertions fail the test if the fragment or the binding is
        // missing.
        return DataBindingUtil.getBinding(activity.supportFragmentManager.findFragmentById(R.id.contentFragment)!!.requireView())!!
    }

    @Test
    fun theSmsInboxListsEachConversationAndARowOpensItsThread() {
        val repository = SmsRepository(RuntimeEnvironment.getApplication())
        // Saving happens on a worker thread, and blockingFirst waits there for each save.
        // Meanwhile idleUntil polls on the test thread until the future is done, and get()
        // rethrows any failure from the saves.
        val saved = Executors.newSingleThreadExecutor().submit {
            for ((name, number) in listOf("Ann" to "+256700111222", "Bob" to "+256700333444")) {
                // Each message is outgoing, unread and has an empty date. Its contact is built
                // from the name and number pair.
                val sms = SmsMessage("Hello $name", SmsType.OUTGOING, "", messageStatus = MessageStatus.UNREAD)
                repository.saveSmsAggregate(SmsAggregateModel(ContactDetail(name = name, primaryPhoneNumber = number), sms)).blockingFirst()
            }
        }
        idleUntil { saved.isDone }
        saved.get()
        val activity = open(R.id.nav_sms_aggregate)
        val list = activity.findViewById<RecyclerView>(R.id.list)

        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Two contacts got one message each, so the inbox shows exactly two conversations.
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        list.getChildAt(0).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.contentFragment) is SmsChatFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.contentFragment) is SmsChatFragment)
    }

    @Test
    fun theDialerCallsTheTypedNumber() {
        // All four permissions are granted so the dialer does not stop to request any. The next
        // test leaves out the contacts pair to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val activity = open(R.id.nav_dialer)

        // Presses keys 7, 0, 0 and 3 in that order, which the extra read below expects as the
        // string 7003.
        for (key in listOf(R.id.key7, R.id.key0, R.id.key0, R.id.key3)) activity.findViewById<View>(key).performClick()
        activity.findViewById<View>(R.id.leftIcon).performClick()
        // The shadow records the start of CallActivity instead of running it, so the test waits
        // for the record and then reads that intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val call = shadowOf(activity).nextStartedActivity
        assertEquals(CallActivity::class.java.name, call.component!!.className)
        // The callee travels as a serializable ContactDetail under "remote_contact", carrying the
        // typed digits.
        assertEquals("7003", (call.getSerializableExtra("remote_contact") as ContactDetail).primaryPhoneNumber)
    }

    @Test
    fun theDialerAsksForContactsWhenOnlyThePhoneStateIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val activity = open(R.id.nav_dialer)

        // Only the audio and phone-state permissions were granted, so the dialer's last permission
        // request must include READ_CONTACTS.
        assertTrue(Manifest.permission.READ_CONTACTS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun aTelLinksDialerKeepsItsNumberWhenRecreated() {
        // Stores a token expiry one hour (3,600,000 ms) after now under smileTokenExpiry, before
        // the dialer is built.
        SmilePreferences.requireInstance().putLong("smileTokenExpiry", System.currentTimeMillis() + 3_600_000)
        val dialer = Robolectric.buildActivity(DialerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tel:7003"))).setup()

        // recreate() destroys and rebuilds the activity. The number parsed from tel:7003 must
        // still be in the search field afterwards.
        dialer.recreate()
        assertEquals("7003", dialer.get().findViewById<EditText>(R.id.etSearch).text.toString())
    }

    @Test
    fun theChatInboxRowsShowTheirChatAndNewGroupChatListsTheContacts() {
        val activity = open(R.id.nav_chat)
        val inbox = activity.findViewById<RecyclerView>(R.id.list)
        idleUntil { (inbox.adapter?.itemCount ?: 0) > 0 }
        inbox.measure(0, 0); inbox.layout(0, 0, 720, 1280)
        // findViewsWithText collects views of the first row whose text contains "fzx", ignoring
        // case. A non-empty list means the row shows that chat.
        assertTrue(ArrayList<View>().also { inbox.getChildAt(0).findViewsWithText(it, "fzx", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())

        // Clicking callVoicemail must bring up a view with id add_image, and clicking that must
        // show contacts_list. Each step waits because the views appear only after fragment work
        // runs.
        activity.findViewById<View>(R.id.callVoicemail).performClick()
        idleUntil { activity.findViewById<View>(R.id.add_image) != null }
        activity.findViewById<View>(R.id.add_image).performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.contacts_list)?.adapter?.itemCount ?: 0 > 0 }
        // Only the number of rows is checked, not which contacts they are.
        assertEquals(22, activity.findViewById<RecyclerView>(R.id.contacts_list).adapter!!.itemCount)
    }

    @Test
    fun theContactsOpenOnTheirTabs() {
        val activity = open(R.id.nav_contacts)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.contentFragment) is SearchTabsFragment }

        val tabs = activity.supportFragmentManager.findFragmentById(R.id.contentFragment)!!.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(3, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun aChatDrawsTheSentMessageInTheOutgoingBubble() {
        val fzx = ContactDetail(name = "fzx")
        val repository = SmsRepository(RuntimeEnvironment.getApplication())
        val saved = Executors.newSingleThreadExecutor().submit {
            // The first save creates the conversation with a read outgoing message. The update
            // adds an unread incoming one, so the chat should list two messages.
            repository.saveSmsAggregate(SmsAggregateModel(fzx, SmsMessage("Hello fzx", SmsType.OUTGOING, "", messageStatus = MessageStatus.READ))).blockingFirst()
            repository.updateSmsAggregate(SmsAggregateModel(fzx, SmsMessage("Hi", SmsType.INCOMING, "", messageStatus = MessageStatus.UNREAD))).blockingAwait()
        }
        idleUntil { saved.isDone }
        saved.get()
        val list = openTheFirstChat(open(R.id.nav_chat)).attachmentList
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 720, 1280)

        // Every row is bound as SmsItemBinding, and the outgoing layout's binding is
        // RowOutGoingChatBubbleBinding. The type check therefore tells which bubble each text,
        // read from the first child of the row's root, was drawn in.
        val outgoing = (0 until list.childCount).map { DataBindingUtil.getBinding<SmsItemBinding>(list.getChildAt(it))!! }
            .associate { (it.root.getChildAt(0) as TextView).text.toString() to (it is RowOutGoingChatBubbleBinding) }
        // The outgoing text must sit in the outgoing bubble, and the incoming text in a different
        // layout.
        assertEquals(mapOf("Hello fzx" to true, "Hi" to false), outgoing)
    }

    @Test
    fun aHostRecreatedOverAnOpenChatComesBackOnTheChatInbox() {
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", R.id.nav_chat)).setup()
        // A chat is opened first so that the recreation happens with ChatFragment in the content
        // container.
        openTheFirstChat(controller.get())

        controller.recreate()
        // After recreate(), the container must hold ChatFragment2 instead of the ChatFragment that
        // was open.
        idleUntil { controller.get().supportFragmentManager.findFragmentById(R.id.contentFragment) is ChatFragment2 }

        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.contentFragment) is ChatFragment2)
    }
}
