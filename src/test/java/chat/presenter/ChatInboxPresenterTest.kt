/*
 * Asks the chat inbox presenter for its list once and checks the entries it renders, newest day
 * first. The subject and Observable come from the RxJava 2 packages. A loop sleeps and idles the
 * main looper until a state with code 115 appears or a minute passes.
 */
package chat.presenter

import android.app.Application
import android.os.Looper
import app.otp.model.ViewState
import com.obderen.arch.model.chat.ChatInboxViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat inbox: asking for it through the presenter gives the inbox newest day first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInboxPresenterTest {

    @Test
    fun inboxArrivesNewestDayFirst() {
        val asks = PublishSubject.create<Any>()
        val shown = mutableListOf<ViewState>()
        ChatInboxPresenter().attach(object : ChatInboxResult {
            override fun getChatsStream(): Observable<Any> = asks
            override fun onViewStateChanged(viewState: ViewState) { shown += viewState }
        })
        asks.onNext(true)
        val end = System.currentTimeMillis() + 60_000
        // The loop ends silently on timeout, and the assertions below then fail on whatever was
        // rendered last.
        while (shown.none { it.code == 115 } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val inbox = (shown.last() as ChatInboxViewState).InboxList
        assertEquals(115, shown.last().code)
        assertEquals(21, inbox.size)
        assertEquals("fzx", inbox.first().name)
        // Newest day first means the last entry carries the oldest date.
        assertEquals("13-04-2021", inbox.last().date)
    }
}
