/*
 * Holds the contact list the dialer screen shows, empty by default.
 */
package app.dialer

import app.otp.model.ViewState
import contact.ContactDetail as Contact2

data class DialerViewState(
    var ContactList: List<Contact2> = ArrayList()
) : ViewState()
