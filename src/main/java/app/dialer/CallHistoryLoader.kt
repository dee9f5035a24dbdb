/*
 * Loads the contact list off the main thread and delivers it on the main thread as a ViewAction,
 * turning any exception into a plain ViewError.
 */
package app.dialer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.otp.model.ViewAction
import contact.ContactDetail as Contact2
import dialer2.DialerBaseInteractor
import results.ContactResult
import cache.ContactCacheProvider

class CallHistoryLoader(private val phone: ContactCacheProvider) : DialerBaseInteractor() {
    override fun load() = Observable.fromCallable {
        val cachedContacts = phone.contacts
        var contacts: List<Contact2> = ArrayList()
        // When the first read is empty, phone.contacts is read once more and that result is used,
        // even if it is still empty.
        contacts = if (cachedContacts.size <= 0) phone.contacts else cachedContacts
        ContactResult.Data(116, contacts)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .cast(ViewAction::class.java)
        .onErrorReturn { ViewAction.ViewError() }
}
