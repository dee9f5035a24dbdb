package dialpad

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** The dialer view: the signal to load the contacts, the typed text with the loaded contacts, and each state. */
interface DialerView {
    fun getVisibilitySubject(): Observable<Boolean>
    fun createSearchObservable(): Observable<Pair<String, List<ContactDetail>?>>
    fun onViewStateChanged(viewState: ViewState)
}
