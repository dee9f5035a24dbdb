/*
 * Turns three kinds of view events into one stream of view states: contact searches, a load
 * trigger and favourite clicks. Each event goes through switchMap to its interactor, so a newer
 * event of the same kind drops the pending result of the older one. The merged results are folded
 * by viewStateReducer, starting from an empty ContactsViewState, and each new state is handed to
 * the view.
 */
package app.sms.viewmodel

import io.reactivex.rxjava3.core.Observable as o_2
import app.otp.model.ViewState
import com.obderen.arch.model.sms.AddFavouriteSearchUseCase
import com.obderen.arch.model.sms.SmsNumberCheckUseCase
import contact.ContactsViewState
import favourite.search.AddFavouriteSearchInteractor
import favourite.BaseFavouriteSearchViewModel
import contactsearch.ContactsView
import favourite.search.LoadAddFavouriteContactInteractor

class FavouriteSearchViewModel(
    private var showAll: Boolean,
    var addFavouriteSearchInteractor: AddFavouriteSearchInteractor = AddFavouriteSearchUseCase(),
    var loadAddFavouriteContactInteractor: LoadAddFavouriteContactInteractor,
    val isBlockContactInteractor: SmsNumberCheckUseCase,
) : BaseFavouriteSearchViewModel() {
    override fun bindIntents() {
        val search = intent(ContactsView::loadContacts)
            .switchMap { addFavouriteSearchInteractor.searchFavourites(it.first, it.second) }

        // The emitted value only triggers the load; it is not passed on.
        val load = intent {
            // When showAll is true, searchVisibility triggers the load; otherwise reloadRequests
            // does.
            if (showAll) it.searchVisibility() else it.reloadRequests()
        }
            .switchMap { loadAddFavouriteContactInteractor.load() }

        val check = intent(ContactsView::favouriteClicks)
            .switchMap(isBlockContactInteractor::checkNumber)

        // With a seed value, scan emits the empty ContactsViewState first, so the view gets a
        // state before any interactor result arrives.
        bind(
            o_2.merge(search, load, check)
                .scan<ViewState>(ContactsViewState(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.onViewStateChanged(state) }
    }
}
