/*
 * Inserts the given contacts through ContactRepository and reports the outcome to the view as a
 * ViewAction delivered on the main thread.
 */
package favourites

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import contact.ContactDetail
import contacts2.FavouriteContactsState
import favourite.search.SaveAddFavouriteContactInteractor
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError
import app.repository.ContactRepository

class SaveContacts(private val contactRepo: ContactRepository) : SaveAddFavouriteContactInteractor() {

    /**
     * Each emission from insertContacts is mapped to a FavouritesSaved state. Any repository error
     * becomes a ViewError instead of terminating the stream with an error.
     */
    override fun saveContacts(mutableList: MutableList<ContactDetail>): Observable<ViewAction> = contactRepo.insertContacts(*mutableList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { successResult() }
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewError("Failed to Save Contacts -DB", 1) }

    fun successResult(): ViewAction = FavouriteContactsState.FavouritesSaved(125)
}
