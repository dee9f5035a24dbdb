/*
 * Contacts and call history, mostly read and written through Observables; getStoredContacts
 * returns its list directly instead.
 */
package app.repository

import app.calls.Call as CallLogEntry
import app.calls.RecentContact
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** The contacts and call history store (ContactRepositoryImpl). */
interface ContactRepository {
    fun getContacts(): Observable<List<RecentContact>>
    fun insertCallWithContact(call: CallLogEntry, contact: ContactDetail): Observable<Long>
    /**
     * Takes any number of contacts, including none.
     */
    fun insertContacts(vararg contact: ContactDetail): Observable<Unit>
    fun insertContact(contact: ContactDetail): Observable<Unit>
    fun getStoredContacts(): List<ContactDetail>
    fun updateContact(previousNumber: String, contact: ContactDetail): Observable<Unit>
    fun getCallHistory(): Observable<List<ContactDetail>>
    fun getContactList(): Observable<List<ContactDetail>>
    /**
     * Looks up by phone number but returns call log entries, not contacts.
     */
    fun getContactByNumber(phoneNumber: String): Observable<List<CallLogEntry>>
    fun getAllContactsSorted(): Observable<List<RecentContact>>
}
