package favourite.search

import Hb.o_2
import app.otp.model.ViewAction
import app.otp.model.ViewState
import contact.ContactsViewState
import favourites.FavouriteSearch

class FavouriteSearchPresenter(
    val addFavouriteSearchInteractor: AddFavouriteSearchInteractor = FavouriteSearch(),
    val loadAddFavouriteContactInteractor: LoadAddFavouriteContactInteractor,
    val saveAddFavouriteContactInteractor: SaveAddFavouriteContactInteractor
) : BaseFavouriteSearchPresenter() {
    override fun bindIntents() {

        fun searchResultMapperOut() = intent {
            it.searchIntent()
        }.Z {
            // The search intent carries a pair; first and second are passed to searchFavourites in
            // that order.
            addFavouriteSearchInteractor.searchFavourites(
                it.first,
                it.second
            )
        }

        fun contactResultMapperOut() = intent {
            it.loadContactsIntent()
        }.Z {
            loadAddFavouriteContactInteractor.loadContacts()
        }

        fun saveResultMapperOut() = intent {
            it.saveContactsIntent()
        }.Z {
            saveAddFavouriteContactInteractor.saveContacts(it)
        }

        val resultIn = o_2.K(
            searchResultMapperOut(),
            contactResultMapperOut(),
            saveResultMapperOut()
        )


        // The cast assumes every result from the three intent streams is a ViewAction; any other
        // type throws ClassCastException here.
        val reducer = { oldState: ViewState, result: Any ->
            viewStateReducer(oldState, result as ViewAction)
        }

        // This state is what the reducer receives before any intent has produced a result.
        val defState = ContactsViewState()

        val result: o_2<ViewState> = resultIn.O(defState, reducer)

        subscribeViewState(result) { t1, t2 ->
            t1.render(t2)
        }
    }

}
