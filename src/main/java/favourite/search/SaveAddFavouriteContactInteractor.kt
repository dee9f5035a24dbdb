package favourite.search

import app.otp.model.ViewAction
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** Saves the contacts chosen as favourites. */
abstract class SaveAddFavouriteContactInteractor {
    abstract fun saveContacts(mutableList: MutableList<ContactDetail>): Observable<ViewAction>
}
