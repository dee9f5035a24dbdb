/*
 * Reducer action that puts loaded favourite contacts and their code into a
 * FavouriteContactViewState, sets loading and success to false, and returns the same mutated
 * object.
 */
package contacts2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactDetail as FavouriteContactEntity
import favourites2.FavouriteContactViewState

sealed class ContactListState : ViewAction() {
    data class ContactListLoaded(private val code: Int, private val contactList: List<FavouriteContactEntity>) : ContactListState() {
        override fun reduce(state: ViewState): ViewState {
            (state as FavouriteContactViewState).contactsList = contactList
            state.code = code
            state.loading = false
            state.success = false
            return state
        }
    }
}
