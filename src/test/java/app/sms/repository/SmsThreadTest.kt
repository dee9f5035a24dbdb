/*
 * Stores a conversation with one contact plus a message to another contact through SmsRepository,
 * then loads the thread through SmsThreadUseCase. The loaded result is reduced into a fresh
 * SmsViewState. Setup initialises PrefsStore and clears the tables. Teardown clears them again and
 * restores the Rx plugins.
 */
package app.sms.repository

import CallConstants.DeliveryStatus
import CallConstants.MessageStatus
import CallConstants.SmsType
import com.smile.common.preferences.SmilePreferences
import app.logging3.PrefsStore
import app.repository.SmsRepositoryImpl
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import com.obderen.arch.model.sms.SmsThreadUseCase
import com.obderen.arch.model.sms.SmsViewState
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** Messages the SIP service stores (sent and received) come back in their conversation, through the SMS chat's use case. */
@RunWith(RobolectricTestRunner::class)
class SmsThreadTest {

    /** Results are observed where they arrive: the test thread stands in for the main thread, off which Room runs. */
    @Before fun mainIsHere() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        PrefsStore.initialize(RuntimeEnvironment.getApplication())
        // Clearing runs on a worker because Room rejects clearAllTables on the main thread.
        onDbThread { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    @After fun reset() {
        RxAndroidPlugins.reset()
        onDbThread { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    private fun <T> onDbThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * All test messages start UNREAD, and only the text and direction vary.
     */
    private fun sms(text: String, type: SmsType) = SmsMessage(text, type, "", messageStatus = MessageStatus.UNREAD)

    @Test
    fun sentAndReceivedMessagesAreReadBackInTheirThread() = onDbThread {
        val app = RuntimeEnvironment.getApplication()
        val repository = SmsRepository(app)
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "+256700111222")
        val bob = ContactDetail(name = "Bob", primaryPhoneNumber = "+256700333444")

        // The first emission of saveSmsAggregate is the stored message's id, which
        // updateDeliveryStatus then marks as unsuccessful.
        val sentId = repository.saveSmsAggregate(SmsAggregateModel(ann, sms("Hello Ann", SmsType.OUTGOING))).blockingFirst()
        repository.updateDeliveryStatus(sentId, DeliveryStatus.UNSUCCESSFUL).blockingAwait()
        repository.updateSmsAggregate(SmsAggregateModel(ann, sms("Hi, who is this?", SmsType.INCOMING))).blockingAwait()
        repository.saveSmsAggregate(SmsAggregateModel(bob, sms("Hello Bob", SmsType.OUTGOING))).blockingFirst()

        val threadLoad = SmsThreadUseCase(SmsRepositoryImpl(ImsDatabase.getDatabase(app).getSmsDao()))
            .execute("00256700111222").blockingFirst()
        val state = threadLoad.reduce(SmsViewState()) as SmsViewState

        assertEquals(114, state.code)
        assertEquals(listOf("Hello Ann", "Hi, who is this?"), state.smsList.map { it.sms.message })
        // The received message reads SUCCESSFUL though its status was never set, while the sent
        // one keeps the UNSUCCESSFUL written to it.
        assertEquals(listOf(DeliveryStatus.UNSUCCESSFUL, DeliveryStatus.SUCCESSFUL), state.smsList.map { it.sms.deliveryStatus })
        // Only the first message in the thread carries a date header.
        assertEquals(listOf(true, false), state.smsList.map { it.isShowDate })
        // The count for this number is 2, because the other contact's message is left out.
        assertEquals(2, repository.loadSmsByNumber(ann.primaryPhoneNumber).blockingFirst())
    }
}
