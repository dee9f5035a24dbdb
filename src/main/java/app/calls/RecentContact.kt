/*
 * Pairs a contact detail with one call and its own id, forming one recent-call entry.
 */
package app.calls

import contact.ContactDetail

data class RecentContact(val contact: ContactDetail, val call: Call, val id:Int)
