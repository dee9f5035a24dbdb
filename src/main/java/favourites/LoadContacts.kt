/*
 * Reads the contacts held by the injected ContactCacheProvider on an IO thread and emits them on
 * the main thread as a loaded-contacts state, falling back to a ViewError if reading throws.
 */
package favourites

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import cache.ContactCacheProvider
import contacts2.FavouriteContactsState
import favourite.search.LoadAddFavouriteContactInteractor
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError

class LoadContacts(private val phone: ContactCacheProvider) : LoadAddFavouriteContactInteractor() {

    override fun load(): Observable<ViewAction> {
        // phone.contacts is read when the stream is subscribed, not when load is called, so each
        // subscriber sees the cache as it is at that moment.
        return Observable.fromCallable { contactsResult(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewError("Failed to Load Contacts - Add Favourite", 1) }
    }

    companion object {

        private fun contactsResult(loadContacts: LoadContacts): FavouriteContactsState.AddFavouriteContactsLoaded {
            val contacts = loadContacts.phone.contacts
            return FavouriteContactsState.AddFavouriteContactsLoaded(124, contacts)
        }

    }

}
