/*
 * Checks, under Robolectric, that the IMS Room database files SMS messages and calls under the
 * contact they were saved with, and reads them back by phone number. Both test bodies run through
 * onDbThread on a new single-thread executor and block on the Rx results there. All tables are
 * cleared after each test so rows from one test never reach the next.
 */
package com.obderen.common.data.database.main

import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import CallConstants.DeliveryStatus
import CallConstants.MessageStatus
import CallConstants.SmsType
import android.app.Application
import app.db.Call2
import app.db.Contact
import app.db.SmsMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImsDatabaseTest {

    private val db = ImsDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val ann = Contact("+256700111222", "Ann", null, null, null)
    private val bob = Contact("+256700333444", "Bob", null, null, null)

    /** The app reaches the IMS database off the main thread (Rx io or its own threads). */
    private fun <T> onDbThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * Clearing also goes through onDbThread, because the database is reached off the main thread
     * here. Without it, the next test's counts and lists would include these rows.
     */
    @After
    fun clear() = onDbThread { db.clearAllTables() }

    /**
     * Builds a single-part, unread, delivered message. Only the text, direction and timestamp vary
     * between the rows.
     */
    private fun sms(text: String, type: SmsType, date: String) =
        SmsMessage(message = text, smsType = type, date = date, messageCount = 1,
            messageStatus = MessageStatus.UNREAD, deliveryStatus = DeliveryStatus.SUCCESSFUL)

    @Test
    fun theSmsThreadOfAContactHoldsItsOwnMessagesOnly() = onDbThread {
        val sms = db.getSmsDao()
        // The synchronous addMessage and the Completable saveMessageAsync both file for the same
        // contact, so both paths must land in one thread. The third message belongs to the other
        // contact.
        sms.addMessage(sms("Hello Ann", SmsType.OUTGOING, "2026-12-16 18:00:00"), ann)
        sms.saveMessageAsync(sms("Hi, who is this?", SmsType.INCOMING, "2026-12-16 18:01:00"), ann).blockingAwait()
        sms.addMessage(sms("Hello Bob", SmsType.OUTGOING, "2026-12-16 18:02:00"), bob)

        val thread = sms.getSmsByPhoneNumber(ann.primaryPhoneNumber).blockingFirst()

        // Only the first contact's two messages come back, in the order they were added.
        assertEquals(listOf("Hello Ann", "Hi, who is this?"), thread.map { it.sms.message })
        assertEquals(listOf(SmsType.OUTGOING, SmsType.INCOMING), thread.map { it.sms.smsType })
        assertEquals("Ann", thread[0].contact.name)
        // Both of the first contact's messages were built unread, so the count is 2 whatever their
        // direction.
        assertEquals(2, sms.countMessages(ann.primaryPhoneNumber, MessageStatus.UNREAD.name))
        // The inbox gives one row per conversation, carrying its latest message. Sorting removes
        // any dependence on inbox order.
        assertEquals(listOf("Hello Bob", "Hi, who is this?"), sms.getInboxList().blockingFirst().map { it.sms.message }.sorted())
    }

    @Test
    fun theCallHistoryOfANumberListsEveryCallWithItsNumber() = onDbThread {
        val calls = db.getImsDao()
        calls.insertCall(Call2(0, CallCategory.AUDIO, CallDirection.OUTGOING, CallStatus.ENDED, "2026-12-16 17:00:00", 65), ann).blockingAwait()
        calls.insertCall(Call2(0, CallCategory.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, "2026-12-16 17:30:00", 0), bob).blockingAwait()
        calls.insertCall(Call2(0, CallCategory.AUDIO, CallDirection.INCOMING, CallStatus.RECEIVED, "2026-12-16 18:00:00", 12), ann).blockingAwait()

        // getContactBySmileNumber returns the call rows for a number: two of the three calls
        // belong to the first contact.
        val history = calls.getContactBySmileNumber(ann.primaryPhoneNumber).blockingFirst()

        assertEquals(listOf(CallStatus.ENDED, CallStatus.RECEIVED), history.map { it.call_status })
        // Durations follow insertion order: 65 for the ended outgoing call and 12 for the received
        // one. The missed call with 0 belongs to the other number.
        assertEquals(listOf(65L, 12L), history.map { it.duration })
        val recent = calls.getRecentContacts().blockingFirst()
        // Recent contacts hold one entry per call, so the first number appears twice, in the order
        // the calls were inserted.
        assertEquals(listOf("+256700111222", "+256700333444", "+256700111222"), recent.map { it.contact.primaryPhoneNumber })
    }
}
