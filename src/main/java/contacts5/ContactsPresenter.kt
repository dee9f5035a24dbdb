package contacts5

import app.calls.RecentContactSearch
import app.calls.RecentContactViewState
import io.reactivex.rxjava3.core.Observable
import app.calls.RecentContact
import contacts.ContactsView

class ContactsPresenter(
    var searchContactInteractor: SearchContactInteractor<RecentContact> = RecentContactSearch(),
    val getRecentContactsInteractor: RecentContactsInteractor
) : ContactsBasePresenter() {

    protected override fun bindIntents() {
        val searchQuery = intent { it.getResumeObservable()!! }
        // switchMap drops the result still pending from an earlier emission, so only the latest
        // request reaches the state.
        val recentChanges = searchQuery.switchMap { getRecentContactsInteractor.loadRecentContacts() }
        val recentIntent = intent { it.loadContacts() }
        val searchChanges = recentIntent.switchMap { searchContactInteractor.searchContacts(it.first, it.second) }

        val changes = Observable.mergeArray(recentChanges, searchChanges)
        val initialState = RecentContactViewState()
        // The initial state is rendered first, before any interactor emits.
        val state = changes.scan(initialState, this::viewStateReducer)

        subscribeViewState(state, ContactsView::renderState)
    }
}
