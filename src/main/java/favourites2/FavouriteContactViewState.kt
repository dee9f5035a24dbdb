/*
 * Holds the contact list as view state, empty by default.
 */
package favourites2

import app.otp.model.ViewState

data class FavouriteContactViewState(
    var contactsList: List<contact.ContactDetail> = mutableListOf()
) : ViewState()
