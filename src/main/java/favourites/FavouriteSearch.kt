/*
 * Filters a contact list against a search string on an IO thread and emits the result on the
 * Android main thread as a loaded-contacts state, or as a ViewError if any step throws. The
 * filtering lives in the companion's filterContacts, which converts the chosen contacts through
 * the shared ContactCacheProvider instance.
 */
package favourites

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import cache.ContactCacheProvider
import contact.ContactDetail
import contacts2.FavouriteContactsState
import favourite.search.AddFavouriteSearchInteractor
import java.util.Locale
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError

class FavouriteSearch : AddFavouriteSearchInteractor() {

    /**
     * The callable runs on each subscription, and onErrorReturn turns any exception from filtering
     * or conversion into a ViewError, so subscribers get an item rather than an error.
     */
    override fun searchFavourites(
        first: String, allContacts: List<ContactDetail>?
    ): Observable<ViewAction> = Observable.fromCallable { filterContacts(first, allContacts) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .cast(ViewAction::class.java)
        .onErrorReturn { ViewError("Add Favourite Search Error!", 1) }

    companion object {

        private fun filterContacts(
            incomingSearch: String,
            allContacts: List<ContactDetail>?,
        ): FavouriteContactsState.AddFavouriteContactsLoaded = if (incomingSearch.isNotBlank()) {
            // a contact matches by name, or by phone number with whitespace removed
            val matchingContacts = allContacts.orEmpty().filter {
                // Name matching ignores case via Locale.ROOT, so "ann" matches "Joanne". The phone
                // check uses the query as typed, so "555 12" never matches "555 1234", because
                // only the stored number's spaces are removed.
                it.name.lowercase(Locale.ROOT).contains(incomingSearch.lowercase(Locale.ROOT)) ||
                        it.primaryPhoneNumber.replace("\\s".toRegex(), "").contains(incomingSearch)
            } as MutableList<ContactDetail>

            val convertToContacts = ContactCacheProvider.getInstance().toContacts(matchingContacts)
            FavouriteContactsState.AddFavouriteContactsLoaded(124, convertToContacts)
        } else {
            // A blank or whitespace-only search returns every contact. A null list gives a null
            // contact list here, whereas the filtered branch treats null as empty.
            val convertToContacts = allContacts?.let { ContactCacheProvider.getInstance().toContacts(it) }
            FavouriteContactsState.AddFavouriteContactsLoaded(124, convertToContacts)
        }

    }
}
