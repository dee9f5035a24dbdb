package contact

import app.otp.model.ViewState

/** The view state of the contact lists: the contacts the last action loaded (all contacts, favourites or search results). */
class ContactsViewState(var contactsList: List<ContactDetail>? = arrayListOf()) : ViewState()
