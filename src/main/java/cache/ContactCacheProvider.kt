package cache

import contact.ContactDetail

/** The contacts known to the app, looked up by phone number for call and message notifications. */
class ContactCacheProvider private constructor() {

    var contacts: List<ContactDetail> = emptyList()

    /** Every known contact (the new-SMS picker's full list); the cache holds one list. */
    val allContacts: List<ContactDetail> get() = contacts

    /** The contacts marked favourite, as the favourites page last loaded them. */
    var favourites: List<ContactDetail> = emptyList()

    fun getFavouriteContacts(): MutableList<ContactDetail> = favourites.toMutableList()

    private fun find(number: String?): ContactDetail? =
        contacts.firstOrNull { number != null && it.primaryPhoneNumber == number }

    /** The saved name of the number, or the number itself when it is not a contact. */
    fun getDisplayName(number: String?): String = find(number)?.name ?: (number ?: "")

    fun getAvatar(number: String?): ByteArray? = find(number)?.avatar ?: ByteArray(0)

    /** Replaces the contact at a list position with its edited form. */
    fun updateContactAt(position: Int, contact: ContactDetail) {
        contacts = contacts.toMutableList().also { if (position in it.indices) it[position] = contact }
    }

    /** Adds a newly saved contact, so the next load of the contact list includes it. */
    fun addContact(contact: ContactDetail) {
        contacts = contacts + contact
    }

    /** The saved e-mail address of the number, empty when none (the contact screen's first detail line). */
    fun getPhoneTitle(number: String?): String = find(number)?.emailAddress ?: ""

    /** The saved web site of the number, empty when none (the contact screen's second detail line). */
    fun getPhoneDetail(number: String?): String = find(number)?.webSite ?: ""

    /** The cached contact of each detail's number (with its saved name and avatar), or the detail itself when none is cached. */
    fun toContacts(details: List<ContactDetail>): List<ContactDetail> = details.map { find(it.primaryPhoneNumber) ?: it }

    companion object {
        private val instance = ContactCacheProvider()

        @JvmStatic
        fun getInstance(): ContactCacheProvider = instance

        @JvmStatic
        fun get(): ContactCacheProvider = instance
    }
}
