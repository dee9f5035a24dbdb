package contacts5

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the recent contacts (the contacts of the call history). */
abstract class RecentContactsInteractor {
    abstract fun loadRecentContacts(): Observable<ViewAction>
}
