package app.audiocall

import app.calls.Call as CallLogEntry
import app.otp.model.ViewAction
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** Saves a finished call with its contact into the call history. */
abstract class CallContactsUseCase {
    abstract fun saveContacts(callLogEntry: CallLogEntry, contactDetail: ContactDetail): Observable<ViewAction>
}
