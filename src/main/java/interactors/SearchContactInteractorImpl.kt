package interactors

import app.otp.model.ViewAction
import contact.ContactDetail
import contacts2.FavouriteContactsState
import favourite.search.AddFavouriteSearchInteractor
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * Searches the phone contacts: a contact matches by name (any case) or by number without spaces; the
 * matches come as code 130 (filtered). A blank query matches every contact.
 */
class SearchContactInteractorImpl : AddFavouriteSearchInteractor() {
    override fun searchFavourites(first: String, allContacts: List<ContactDetail>?): Observable<ViewAction> =
        Observable.fromCallable {
            val query = first.trim().lowercase(Locale.ROOT)
            val matches = allContacts.orEmpty().filter {
                query.isEmpty() || it.name.lowercase(Locale.ROOT).contains(query) ||
                    it.primaryPhoneNumber.replace("\\s".toRegex(), "").contains(query)
            }
            FavouriteContactsState.ContactListLoaded(130, matches.toMutableList()) as ViewAction
        }
}
