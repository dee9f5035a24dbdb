/*
 * Builds the ongoing-call presenter over a real contact repository, feeds a finished call through
 * its lifecycle stream, and reads the contact's call history back from the database. The Rx io and
 * main schedulers are replaced with trampoline, so the save runs before the read. All database
 * work goes through onDbThread.
 */
package app.audiocall

import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import android.app.Application
import app.calls.Call
import app.otp.model.ViewState
import app.repository.ContactRepositoryImpl
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import contacts3.ContactSaveUseCase
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The ongoing-call presenter, built as OngoingCallFragment builds it, files a finished call in the contact's call history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioCallViewModelTest {

    /**
     * Restores the default Rx schedulers and empties the database, so one test's scheduler
     * handlers and rows do not reach the next.
     */
    @After fun reset() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        onDbThread { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    /**
     * Runs work on a new single-thread executor and blocks on get, which keeps database calls off
     * the test thread; a failure surfaces wrapped in an ExecutionException.
     */
    private fun <T> onDbThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    @Test
    fun finishedCallIsFiledUnderItsContact() = onDbThread {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val repo = ContactRepositoryImpl(ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).getImsDao())
        val events = PublishSubject.create<Any>()
        AudioCallViewModel(ContactSaveUseCase(repo)).attachView(object : AudioCallView {
            override fun lifecycle(): Observable<Any> = events
            override fun render(viewState: ViewState) {}
        })

        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "+256700111222")
        // The event is a Pair of the call and its contact; its 65000 duration is the value the
        // history must hold.
        events.onNext(Pair(Call(CallCategory.AUDIO, CallDirection.OUTGOING, CallStatus.ENDED, "2026-12-16 20:00:00", 65000), ann))

        val history = repo.getContactByNumber("+256700111222").blockingFirst()
        assertEquals(listOf(65000L), history.map { it.duration })
    }
}
