/*
 * Turns resume, visibility and search-query intents into interactor calls, merges their results
 * and folds them into one favourite-contacts view state. Because each trigger uses flatMap,
 * overlapping requests run together and their results arrive in completion order. throu receives
 * the folded stream along with a lambda that calls render for each state.
 */
package app.contact3

import favourites2.FavouriteContactViewState
import favourites.FavouriteSearch
import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewState
import favourite.search.AddFavouriteSearchInteractor

/**
 * Favorite Contacts items presenter.
 *
 * @property frequentInteractor Frequent contacts data source, which provides contacts in the view state.
 *
 */

class FrequentContactsPresenter(
    private val frequentInteractor: FrequentContactInteractor,
    private val favoriteInteractor: FavoriteContactInteractor,
    private var searchContactInteractor: AddFavouriteSearchInteractor = FavouriteSearch()
) : ContactsPresenter() {

    override fun bindIntents() {

        val currentFavoriteContacts = intent { it.getResumeSubject() }.flatMap {
            favoriteInteractor.getFavoriteContacts()
        }

        val currentFrequentContacts = intent { it.getVisibleSubject() }.flatMap {
            frequentInteractor.getFrequentContacts()
        }

        val currentSearch = intent { it.observeSearchQuery() }.flatMap {
            searchContactInteractor.searchFavourites(
                it.first,
                it.second
            )
        }

        // scan emits the initial FavouriteContactViewState first, then one reduced state for each
        // result from any stream; the ViewState type argument keeps the accumulator at the base
        // type.
        val state = Observable.merge(
            currentFavoriteContacts,
            currentFrequentContacts,
            currentSearch)
                .scan<ViewState>(
                    FavouriteContactViewState(),
                    ::viewStateReducer
                )

        throu(state) { cache, element ->
            cache.render(element)
        }
    }
}
