package app.contact3

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the contacts called most (the frequent list). */
abstract class FrequentContactInteractor {
    abstract fun getFrequentContacts(): Observable<ViewAction>
}

/** Loads the contacts marked favourite. */
abstract class FavoriteContactInteractor {
    abstract fun getFavoriteContacts(): Observable<ViewAction>
}
