package dialer2

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the contacts the dialer searches in. */
abstract class DialerBaseInteractor {
    abstract fun load(): Observable<ViewAction>
}
