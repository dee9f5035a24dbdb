package favourite.search

import app.otp.model.ViewAction
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** Searches the contacts that can be added to the favourites. */
abstract class AddFavouriteSearchInteractor {
    abstract fun searchFavourites(first: String, allContacts: List<ContactDetail>?): Observable<ViewAction>
}
