package app.sms.viewmodel

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the contacts a new SMS can be sent to. */
abstract class ContactsUseCase {
    abstract fun load(): Observable<ViewAction>
}
