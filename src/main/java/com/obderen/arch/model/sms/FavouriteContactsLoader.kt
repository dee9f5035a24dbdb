/*
 * Loads either the favourite contacts or all contacts from the cache provider and emits them as
 * one loaded state. load runs fetchContacts on the computation scheduler, delivers on the Android
 * main thread, and turns any failure into the fixed error from ContactsLoadErrorMapper. The
 * constructor flag picks the source on each call to load.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import contact.ContactDetail
import contacts2.FavouriteContactsState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import cache.ContactCacheProvider
import favourite.search.LoadAddFavouriteContactInteractor

class FavouriteContactsLoader(private var favouritesOnly: Boolean, private val phone: ContactCacheProvider) : LoadAddFavouriteContactInteractor() {

    override fun load(): Observable<ViewAction> {
        return Observable.fromCallable { fetchContacts(favouritesOnly) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .cast(ViewAction::class.java)
                .onErrorReturn(ContactsLoadErrorMapper)
    }

    /**
     * The parameter shadows the field of the same name, and load passes that field in.
     */
    private fun fetchContacts(favouritesOnly: Boolean): FavouriteContactsState.AddFavouriteContactsLoaded {
        var contacts = mutableListOf<ContactDetail>()

        contacts = if (favouritesOnly) {
            phone.getFavouriteContacts()
        } else {
            // toMutableList builds a new list, so the emitted list is separate from the provider's
            // collection.
            phone.allContacts.toMutableList()
        }

        return FavouriteContactsState.AddFavouriteContactsLoaded(124, contacts)
    }

    object ContactsLoadErrorMapper : (Throwable) -> ViewAction {
        override fun invoke(it: Throwable): ViewAction {
            return ViewAction.ViewError("Failed to Load Contacts - Add Favourite", 1)
        }
    }

}
