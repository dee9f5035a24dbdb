/*
 * Reducer actions for the contact and favourite screens, each mutating the passed ViewState in
 * place and returning it. All three store their code and set loading and success to false. Both
 * entity aliases name contact.ContactDetail, so the two lists share one type.
 */
package contacts2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactsViewState
import contact.ContactDetail as ContactEntity
import contact.ContactDetail as FavouriteContactEntity
import favourites2.FavouriteContactViewState

sealed class FavouriteContactsState : ViewAction() {

    data class ContactListLoaded(private val cod: Int, private val contactList: List<ContactEntity>?) : FavouriteContactsState() {
        override fun reduce(state: ViewState): ViewState {
            (state as ContactsViewState).contactsList = contactList
            state.code = cod
            state.loading = false
            state.success = false
            return state
        }
    }


    data class AddFavouriteContactsLoaded(private val code: Int, private val contactList: List<FavouriteContactEntity>?) : FavouriteContactsState() {
        override fun reduce(state: ViewState): ViewState {
            // With a null list neither branch runs, so the previous list stays while code and
            // flags still update; a non-null list on a state of neither type throws
            // ClassCastException.
            if (state is ContactsViewState && contactList != null) {
                state.contactsList = contactList
            } else if (contactList != null) {
                (state as FavouriteContactViewState).contactsList = contactList
            }
            state.code = code
            state.loading = false
            state.success = false
            return state
        }
    }

    data class FavouritesSaved(private val code: Int) : FavouriteContactsState() {
        override fun reduce(state: ViewState): ViewState {
            state as ContactsViewState
            state.code = code
            state.loading = false
            state.success = false
            return state
        }
    }
}
