/*
 * View state carrying a list of contacts, empty by default.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewState
import contact.ContactDetail

class ContactListResult(var contacts: List<ContactDetail> = ArrayList()) : ViewState()
