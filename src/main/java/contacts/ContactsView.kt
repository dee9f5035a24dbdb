package contacts

import app.calls.RecentContact
import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The recent-contacts view: typed searches with the loaded contacts, the signal to (re)load them, and each state. */
interface ContactsView {
    fun loadContacts(): Observable<Pair<String, List<RecentContact>>>
    fun getResumeObservable(): Observable<Boolean>?
    fun renderState(viewState: ViewState)
}
