package contacts5

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Filters a loaded contact list by the typed text. */
abstract class SearchContactInteractor<T> {
    abstract fun searchContacts(first: String, second: List<T>): Observable<ViewAction>
}
