/*
 * Turns three kinds of view intent into interactor calls and folds their results into a single
 * rendered view state. Search queries, selection events and selections to save each become an
 * interactor stream, and the three streams are merged into one. Each merged result is reduced into
 * the previous ViewState, starting from an empty ContactsViewState. Every resulting state is
 * handed back to the view through renderState.
 */
package favourite.search

import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactsViewState
import favourites.FavouriteSearch

class FavouriteSearchPresenter(
    val addFavouriteSearchInteractor: AddFavouriteSearchInteractor = FavouriteSearch(),
    val loadAddFavouriteContactInteractor: LoadAddFavouriteContactInteractor,
    val saveAddFavouriteContactInteractor: SaveAddFavouriteContactInteractor
) : FavouritesPresenter() {
    override fun bindIntents() {

        // Each search emission carries two values that are passed on as the two search arguments.
        // Because switchMap is used, a newer query drops the still-running search for the older
        // one.
        fun searchResultMapperOut() = intent {
            it.observeSearchQueries()
        }.switchMap {
            addFavouriteSearchInteractor.searchFavourites(
                it.first,
                it.second
            )
        }

        fun contactResultMapperOut() = intent {
            it.getSelectionObservable()
        }.switchMap {
            loadAddFavouriteContactInteractor.load()
        }

        fun saveResultMapperOut() = intent {
            it.observeSelection()
        }.switchMap {
            saveAddFavouriteContactInteractor.saveContacts(it.toMutableList())
        }

        val resultIn = Observable.merge(
            searchResultMapperOut(),
            contactResultMapperOut(),
            saveResultMapperOut()
        )


        // Every merged result must be a ViewAction, because this unchecked cast throws
        // ClassCastException for anything else.
        val reducer = { oldState: ViewState, result: Any ->
            viewStateReducer(oldState, result as ViewAction)
        }

        val defState = ContactsViewState()

        // scan emits the default state first and then one new state per result, each built from
        // the state before it.
        val result: Observable<ViewState> = resultIn.scan(defState, reducer)

        subscribeViewState(result) { t1, t2 ->
            t1.renderState(t2)
        }
    }

}
