/*
 * Writes two calls for one contact through SmsRepository and a plain contact through
 * ContactRepositoryImpl, then reads both back from the same Room database. All database work runs
 * on a worker thread, main-scheduler work runs inline, and the tables are cleared after the test.
 */
package app.repository

import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import app.calls.Call
import app.sms.repository.SmsRepository
import com.obderen.common.data.database.main.ImsDatabase
import android.app.Application
import contact.ContactDetail
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Calls the SIP service logs with their contact show in that contact's call history; saved contacts list apart from them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactRepositoryImplTest {

    @After fun reset() {
        RxAndroidPlugins.reset()
        // Clearing also runs on a worker because Room refuses clearAllTables on the main thread.
        // Resetting the plugins keeps the inline scheduler from leaking into other tests.
        onDbThread { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    /**
     * Blocks on get(), so a failed assertion inside the work reaches JUnit as an
     * ExecutionException.
     */
    private fun <T> onDbThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    @Test
    fun loggedCallsAreTheContactsCallHistory() = onDbThread {
        // Main-thread deliveries run at once on the worker instead of being posted to the main
        // looper, which is blocked waiting in get().
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "+256700111222")
        val service = SmsRepository(app)
        service.saveCallContact(Call(CallCategory.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, "2026-12-16 18:00:00", 0), ann).blockingAwait()
        service.saveCallContact(Call(CallCategory.AUDIO, CallDirection.INCOMING, CallStatus.DECLINED, "2026-12-16 18:05:00", 0), ann).blockingAwait()
        val contacts = ContactRepositoryImpl(ImsDatabase.getDatabase(app).getImsDao())
        contacts.insertContacts(ContactDetail(name = "Bob", primaryPhoneNumber = "+256700333444")).blockingSubscribe()

        val history = contacts.getContactByNumber("+256700111222").blockingFirst()

        // Both calls come back in the order they were saved.
        assertEquals(listOf(CallStatus.MISSED, CallStatus.DECLINED), history.map { it.callStatus })
        // Only the inserted contact is listed, and the calls' contact does not appear in the list.
        assertEquals(listOf("+256700333444"), contacts.getContactList().blockingFirst().map { it.primaryPhoneNumber })
    }
}
