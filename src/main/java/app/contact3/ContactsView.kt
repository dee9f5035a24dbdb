package app.contact3

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/**
 * The favourite-contacts page as its presenter sees it: resume and visibility requests (which load
 * the favourites and the frequent contacts), the typed queries with the list they filter, and each
 * state it is given.
 */
interface ContactsView {
    fun getResumeSubject(): Observable<Boolean>
    fun getVisibleSubject(): Observable<Boolean>
    fun observeSearchQuery(): Observable<Pair<String, List<ContactDetail>?>>
    fun render(viewState: ViewState)
}
