package favourite.search

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** The add-favourites view: typed searches with the loaded contacts, the request to load them, the chosen contacts, and each state. */
interface FavouritesView {
    fun observeSearchQueries(): Observable<Pair<String, List<ContactDetail>?>>
    fun getSelectionObservable(): Observable<Boolean>
    fun observeSelection(): Observable<List<ContactDetail>>
    fun renderState(viewState: ViewState)
}
