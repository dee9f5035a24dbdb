package dialer2

import app.otp.model.ViewAction
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** Filters the dialer's contacts by the typed text. */
abstract class DialerSearchInteractor {
    abstract fun search(s: String, contactList: List<ContactDetail>?): Observable<ViewAction>
}
