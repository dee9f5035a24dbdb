package contactsearch

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/**
 * The group-SMS contact picker as its view models see it: the first load request, the request to
 * show the favourites, the tapped numbers (checked for a block before they are added), the typed
 * queries with the list they filter, and each state it is given.
 */
interface ContactsView {
    fun reloadRequests(): Observable<Boolean>
    fun searchVisibility(): Observable<Boolean>
    fun favouriteClicks(): Observable<String>
    fun loadContacts(): Observable<Pair<String, List<ContactDetail>?>>
    fun onViewStateChanged(viewState: ViewState)
}
