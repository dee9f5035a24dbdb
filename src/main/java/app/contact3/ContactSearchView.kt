package app.contact3

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/**
 * The phone-contact list: (re)load all contacts, load the invitable ones, invite one, typed searches
 * with the contacts they run against, and each state.
 */
interface ContactSearchView {
    fun refreshIntent(): Observable<Any>
    fun loadIntent(): Observable<Any>
    fun filterIntent(): Observable<Any>
    fun searchResultsStream(): Observable<Pair<String, MutableList<ContactDetail>>>
    fun render(viewState: ViewState)
}
