/*
 * Checks that an edit pushed through the view's update stream reaches the database-backed
 * repository and is reported to the view. A contact is first inserted on a background executor. A
 * ContactEditPresenter is then attached to a view whose observeUpdated returns a PublishSubject,
 * and one edit is emitted. The test polls, idling the main looper, until a ViewState with code 146
 * is rendered, and then reads the stored names back.
 */
package app.contact3

import android.app.Application
import android.os.Looper
import app.otp.model.ViewState
import app.repository.ContactRepositoryImpl
import cache.ContactCacheProvider
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import contact.ContactInviteUseCase
import interactor.ContactEditInteractor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The contact form's edit: the stored contact takes the new name and the form is told it was updated (146). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactEditPresenterTest {

    @After fun clear() {
        // Clearing runs on another thread, and get() blocks until it finishes, so the next test
        // starts on empty tables.
        Executors.newSingleThreadExecutor().submit { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.get()
    }

    @Test
    fun editedContactIsStored() {
        val repository = ContactRepositoryImpl(ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).getImsDao())
        // A single-thread executor carries all database work, so the insert and the read run off
        // the test thread in submission order; get() waits for each.
        val db = Executors.newSingleThreadExecutor()
        db.submit { repository.insertContacts(ContactDetail(name = "Bob", primaryPhoneNumber = "0700333444")).blockingSubscribe() }.get()
        val edits = PublishSubject.create<Pair<String, ContactDetail>>()
        val shown = mutableListOf<ViewState>()
        ContactEditPresenter(ContactInviteUseCase(repository), ContactEditInteractor(repository, ContactCacheProvider.get()))
            .attachView(object : ContactEditView {
                // No creations are ever emitted, so only the update path runs.
                override fun observeCreated(): Observable<ContactDetail> = Observable.never()
                override fun observeUpdated(): Observable<Pair<String, ContactDetail>> = edits
                override fun render(viewState: ViewState) { shown += viewState }
            })

        // The first value matches the stored contact's phone number; the second carries the new
        // name for that same number.
        edits.onNext(Pair("0700333444", ContactDetail(name = "Robert", primaryPhoneNumber = "0700333444")))
        val end = System.currentTimeMillis() + 60_000
        // Polls every 20 ms for up to 60 s, idling the main looper each time so results posted
        // there get rendered; at the deadline the loop just ends and the assertions fail.
        while (shown.none { it.code == 146 } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(146, shown.last().code)
        // The read also goes through the executor; exactly one name, the new one, must remain, so
        // the edit replaced the row rather than adding one.
        assertEquals(listOf("Robert"), db.submit<List<String>> { repository.getContactList().blockingFirst().map { it.name } }.get())
    }
}
