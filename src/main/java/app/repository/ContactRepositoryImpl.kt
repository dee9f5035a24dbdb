/*
 * Bridges ContactDetail and call log objects to the ContactDao and returns the results as RxJava
 * Observables. Going in, each phone number is reduced with CursorReader.toLocalNumber and optional
 * fields go through the EmptyValues helpers before a Contact row is built. Coming out, stored rows
 * become ContactDetail again, with null fields replaced by an empty string or an empty byte array
 * and the number widened with toInternationalNumber. Numbers therefore sit in local form in
 * storage and in international form in what callers see, so any lookup by number must convert
 * first.
 */
package app.repository

import io.reactivex.rxjava3.core.Observable as o_2
import app.calls.Call as CallLogEntry
import app.calls.RecentContact
import app.db.Call2
import app.db.Contact
import app.smiles.CursorReader
import app.sms.db.ContactDao
import app.text.EmptyValues
import contact.ContactDetail

class ContactRepositoryImpl(private val contactDao: ContactDao) : ContactRepository {
    override fun getContacts(): o_2<List<RecentContact>> {
        // The list from the DAO passes through unchanged; the map only adapts the type.
        return contactDao.getContacts().map { contact -> contact }
    }

    /**
     * Writes the call row and its contact in one DAO call and turns the DAO result into an
     * Observable of Long.
     */
    override fun insertCallWithContact(call: CallLogEntry, contact: ContactDetail): o_2<Long> {
        return contactDao.insertCall(
            Call2(call.id, call.callCategory, call.callType, call.callStatus, call.date, call.duration),
            Contact(CursorReader.toLocalNumber(contact.primaryPhoneNumber),
                    EmptyValues.stringOrNull(contact.name),
                    EmptyValues.stringOrNull(contact.emailAddress),
                    EmptyValues.stringOrNull(contact.webSite),
                    EmptyValues.bytesOrNull(contact.avatar)
            )
        ).toObservable()
    }

    override fun insertContacts(vararg contact: ContactDetail) : o_2<Unit>{
        val contacts = contact.map { item -> Contact(CursorReader.toLocalNumber(item.primaryPhoneNumber),EmptyValues.stringOrNull(item.name), EmptyValues.stringOrNull(item.emailAddress), EmptyValues.stringOrNull(item.webSite), EmptyValues.bytesOrNull(item.avatar)) }
        // The spread hands all converted rows to one vararg save. toSingleDefault turns the
        // completion signal into one Unit emission, so subscribers get a single onNext before
        // completion, or onError if the save fails.
        return contactDao.saveContacts(*contacts.toTypedArray()).toSingleDefault(Unit).toObservable()
    }

    override fun insertContact(contact: ContactDetail): o_2<Unit> =
        contactDao.saveContact(Contact(CursorReader.toLocalNumber(contact.primaryPhoneNumber), EmptyValues.stringOrNull(contact.name), EmptyValues.stringOrNull(contact.emailAddress), EmptyValues.stringOrNull(contact.webSite), EmptyValues.bytesOrNull(contact.avatar))).toSingleDefault(Unit).toObservable()

    /**
     * Synchronous, unlike the other reads: the DAO query runs on the caller's thread. A stored
     * null field comes back as an empty string or an empty byte array.
     */
    override fun getStoredContacts(): List<ContactDetail> = contactDao.getStoredContacts().map { ContactDetail(name = it.name ?: "",
        primaryPhoneNumber = CursorReader.toInternationalNumber(it.primaryPhoneNumber), emailAddress = it.emailAddress ?: "", webSite = it.webSiteUrl ?: "", avatar = it.avator ?: byteArrayOf()) }

    override fun updateContact(previousNumber: String, contact: ContactDetail): o_2<Unit> {
        // fromCallable defers the write until subscription and routes any thrown exception to
        // onError.
        return o_2.fromCallable { applyContactUpdate(previousNumber, contact) }
    }

    /**
     * Unlike the inserts, this write uses the OrEmpty helpers. The argument order is the old
     * number, then the name, then the new number. The old number also goes through
     * toLocalNumber, so it matches the stored local form.
     */
    private fun applyContactUpdate(previousNumber: String, contact: ContactDetail) {
        contactDao.insertContact(
            CursorReader.toLocalNumber(previousNumber),
            EmptyValues.stringOrEmpty(contact.name),
            CursorReader.toLocalNumber(contact.primaryPhoneNumber),
            EmptyValues.stringOrEmpty(contact.emailAddress),
            EmptyValues.stringOrEmpty(contact.webSite),
            EmptyValues.bytesOrEmpty(contact.avatar)
        )
    }

    override fun getCallHistory(): o_2<List<ContactDetail>> {
        // filterNotNull drops null rows before mapping, and each emission of the DAO stream yields
        // a freshly mapped list.
        return contactDao.getFavourites().map { contact -> contact.filterNotNull().map { ContactDetail(
            name = it.name ?: "",
            primaryPhoneNumber = CursorReader.toInternationalNumber(it.primaryPhoneNumber),
            emailAddress = it.emailAddress ?: "",
            webSite =  it.webSiteUrl ?: "",
            avatar = it.avator ?: byteArrayOf()
        )
        } }
    }

    override fun getContactList(): o_2<List<ContactDetail>> {
        return contactDao.getAllContacts().map { contact -> contact.filterNotNull().map { ContactDetail(
            name = it.name ?: "",
            primaryPhoneNumber = CursorReader.toInternationalNumber(it.primaryPhoneNumber),
            emailAddress = it.emailAddress ?: "",
            webSite =  it.webSiteUrl ?: "",
            avatar = it.avator ?: byteArrayOf()
        )
        } }
    }

    override fun getContactByNumber(phoneNumber: String): o_2<List<CallLogEntry>> {
        val number = CursorReader.toLocalNumber(phoneNumber)
        // The number is localised first because stored numbers are in local form. The CallLogEntry
        // constructor takes the id last, whereas Call2 above takes it first.
        return contactDao.getContactBySmileNumber(number).map { list -> list.map { i -> CallLogEntry(i.callCategory,i.call_type,i.call_status,i.date,i.duration, i.id) } }
    }

    override fun getAllContactsSorted(): o_2<List<RecentContact>> {
        return contactDao.getRecentContacts().map { contact -> contact }
    }
}
