package contacts5

import app.calls.RecentContactSearch
import app.calls.RecentContactViewState
import io.reactivex.Observable
import state.reducer.CacheAware

class ContactsPresenter(
    var searchContactInteractor: SearchContactInteractor = RecentContactSearch(),
    val getRecentContactsInteractor: RecentContactsInteractor
) : ContactsBasePresenter() {

    protected override fun bindIntents() {
        val searchQuery = intent { it.searchStream() }
        // switchMap drops the result still pending from an earlier emission, so only the latest
        // request reaches the state.
        val recentChanges = searchQuery.switchMap { getRecentContactsInteractor.execute() }
        val recentIntent = intent { it.recentContactsStream() }
        val searchChanges = recentIntent.switchMap { searchContactInteractor.searchContacts(it.first, it.second) }

        val changes = Observable.mergeArray(recentChanges, searchChanges)
        val initialState = RecentContactViewState()
        // The initial state is rendered first, before any interactor emits.
        val state = changes.scan(initialState, this::viewStateReducer)

        bind(state, CacheAware::render)
    }
}
