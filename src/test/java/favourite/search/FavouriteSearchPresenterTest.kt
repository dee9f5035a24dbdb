/*
 * Runs the favourite-search presenter against the cached contacts and a real contacts table. Its
 * view is built from three subjects: loading, search queries and the chosen contacts. The whole
 * test body runs on a single-thread executor, and the main and io schedulers are the trampoline,
 * so each emission is handled on that thread before the next step. get() waits for the body to
 * finish and rethrows any failed assertion wrapped in an ExecutionException.
 */
package favourite.search

import android.app.Application
import app.otp.model.ViewState
import app.repository.ContactRepositoryImpl
import cache.ContactCacheProvider
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import contact.ContactsViewState
import favourites.LoadContacts
import favourites.SaveContacts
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

/** Adding favourites: the contacts load, a typed search narrows them, and the chosen ones are saved to the contacts table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouriteSearchPresenterTest {

    @After fun reset() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        ContactCacheProvider.getInstance().contacts = emptyList()
        // Clearing the tables also runs off the test thread, and get() blocks until it is done so
        // the next test starts with empty tables.
        Executors.newSingleThreadExecutor().submit { ImsDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.get()
    }

    @Test
    fun searchNarrowsAndChosenAreSaved() {
        Executors.newSingleThreadExecutor().submit<Unit> {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val ann = ContactDetail(name = "Ann", primaryPhoneNumber = "+256700111222")
        val bob = ContactDetail(name = "Bob", primaryPhoneNumber = "+256700333444")
        ContactCacheProvider.getInstance().contacts = listOf(ann, bob)
        val db = ImsDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val searches = PublishSubject.create<Pair<String, List<ContactDetail>?>>()
        val load = PublishSubject.create<Boolean>()
        val chosen = PublishSubject.create<List<ContactDetail>>()
        val shown = mutableListOf<Pair<Int, List<String>>>()
        FavouriteSearchPresenter(
            loadAddFavouriteContactInteractor = LoadContacts(ContactCacheProvider.getInstance()),
            saveAddFavouriteContactInteractor = SaveContacts(ContactRepositoryImpl(db.getImsDao()))
        ).attach(object : FavouritesView {
            override fun observeSearchQueries(): Observable<Pair<String, List<ContactDetail>?>> = searches
            override fun getSelectionObservable(): Observable<Boolean> = load
            override fun observeSelection(): Observable<List<ContactDetail>> = chosen
            override fun renderState(viewState: ViewState) {
                // A null contact list is recorded as no names.
                shown += viewState.code to ((viewState as ContactsViewState).contactsList ?: emptyList()).map { it.name }
            }
        })

        load.onNext(true)
        // "an" keeps the first contact and drops the second; "Ann" only matches "an" if the name
        // comparison ignores case.
        searches.onNext("an" to listOf(ann, bob))
        chosen.onNext(listOf(ann))

        // Loading gives code 1 with no names and then 124 with both contacts. The search gives 124
        // with one contact, and saving gives 125 with the chosen one.
        assertEquals(listOf(1 to emptyList<String>(), 124 to listOf("Ann", "Bob"), 124 to listOf("Ann"), 125 to listOf("Ann")), shown)
        // Reads the table through a new repository over the same DAO, so the saved row is checked
        // in the database rather than in the presenter's state.
        assertEquals(listOf("Ann"), ContactRepositoryImpl(db.getImsDao()).getContactList().blockingFirst().map { it.name })
    }.get()
    }
}
