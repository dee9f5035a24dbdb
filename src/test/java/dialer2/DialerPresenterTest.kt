/*
 * Drives the dialer's presenter through a view made of two subjects, with the main and io
 * schedulers replaced by the trampoline so that each emission is handled on the test thread before
 * the next line runs. Showing the view loads the two cached contacts, and each typed query then
 * filters them. Every state the presenter renders is recorded as its code and contact names, and
 * all of them are compared once at the end.
 */
package dialer2

import android.app.Application
import app.dialer.CallHistoryLoader
import app.dialer.DialerViewState
import app.otp.model.ViewState
import cache.ContactCacheProvider
import contact.ContactDetail
import dialpad.DialerView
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
import org.robolectric.annotation.Config

/** The dialer's contact search: the cached contacts load, then typed digits find the contact whose number holds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialerPresenterTest {

    /**
     * The global scheduler hooks and the singleton contact cache outlive a test, so both are put
     * back here.
     */
    @After fun reset() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        ContactCacheProvider.getInstance().contacts = emptyList()
    }

    @Test
    fun typedDigitsFindTheContact() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "+256 700 111 222")
        val bob = ContactDetail(name = "Bob", primaryPhoneNumber = "+256 700 333 444")
        ContactCacheProvider.getInstance().contacts = listOf(ann, bob)
        // Events go out only when the test pushes them, and only after attach has subscribed the
        // presenter.
        val shown = PublishSubject.create<Boolean>()
        val typed = PublishSubject.create<Pair<String, List<ContactDetail>?>>()
        val states = mutableListOf<Pair<Int, List<String>>>()
        DialerPresenter(CallHistoryLoader(ContactCacheProvider.getInstance())).attach(object : DialerView {
            override fun getVisibilitySubject(): Observable<Boolean> = shown
            override fun createSearchObservable(): Observable<Pair<String, List<ContactDetail>?>> = typed
            override fun onViewStateChanged(viewState: ViewState) {
                // The cast fails the test if the presenter renders any other ViewState type.
                states += viewState.code to (viewState as DialerViewState).ContactList.map { it.name }
            }
        })

        shown.onNext(true)
        typed.onNext("700333" to listOf(ann, bob))
        typed.onNext("" to listOf(ann, bob))

        // Showing the view gives code 1 with no names, then 116 with both contacts. "700333" gives
        // 0 with the second contact only, whose number holds those digits only if the spaces
        // between groups are skipped. The empty query gives 0 with none.
        assertEquals(listOf(1 to emptyList(), 116 to listOf("Ann", "Bob"), 0 to listOf("Bob"), 0 to emptyList<String>()), states)
    }
}
