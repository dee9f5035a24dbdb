/*
 * Filters a supplied contact list against a search string off the main thread and reports the
 * result as a single view action. searchFavourites wraps the synchronous searchContacts in a
 * one-item Observable that runs on the IO scheduler and delivers on the Android main thread. Any
 * thrown error becomes the fixed error action from SearchErrorMapper.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import contact.ContactDetail
import contacts2.FavouriteContactsState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import favourite.search.AddFavouriteSearchInteractor

class AddFavouriteSearchUseCase : AddFavouriteSearchInteractor() {

    private fun searchContacts(query: String, contacts: List<ContactDetail>?): FavouriteContactsState.AddFavouriteContactsLoaded {

        // An empty or whitespace-only query skips filtering and returns the input list unchanged,
        // null included, tagged with code 123 instead of 124.
        if (query.isBlank()) {
            return FavouriteContactsState.AddFavouriteContactsLoaded(123, contacts)
        }

        val resultList = if (contacts == null) {
            contacts
        } else {
            val true_query = query
            val flagList = mutableListOf<ContactDetail>()
            // A contact matches when its name contains the query ignoring case, or when its
            // whitespace-stripped primary number contains the query as typed; "5551" matches "555
            // 1234", but "555 1" does not.
            contacts.forEach { c ->
                if (c.name.lowercase().contains(true_query.lowercase())
                    || c.primaryPhoneNumber.replace("\\s".toRegex(), "")
                        .contains(true_query)
                ) {
                    flagList.add(c)
                }
            }
            flagList
        }

        // A null contact list fails this cast and is reported through onErrorReturn.
        return FavouriteContactsState.AddFavouriteContactsLoaded(124, resultList as MutableList<ContactDetail>)
    }

    override fun searchFavourites(first: String, contacts: List<ContactDetail>?): Observable<ViewAction> {
        return Observable.fromCallable { searchContacts(first, contacts) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(ViewAction::class.java)
                .onErrorReturn(SearchErrorMapper)
    }

    object SearchErrorMapper : (Throwable) -> ViewAction {
        override fun invoke(it: Throwable): ViewAction {
            return ViewAction.ViewError("Add Favourite Search Error!", 1)
        }
    }

}
