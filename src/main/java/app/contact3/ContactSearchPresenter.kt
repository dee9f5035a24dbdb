package app.contact3

import contact.ContactUpdateRequest
import contact.ContactsViewState
import interactors.GetContactInteractorImpl
import interactors.SearchContactInteractorImpl
import io.reactivex.rxjava3.core.Observable
import favourite.search.AddFavouriteSearchInteractor

/**
 * Contact items presenter.
 *
 * @property inviteMode Selects which contacts load intent is bound; also passed to the default get interactor.
 * @property searchContactInteractor Mechanism to search contacts using various search terms.
 * @property inviteInteactor Mechanism that provides data for view state.
 *
 */

class ContactSearchPresenter(
    private var inviteMode: Boolean,
    private var searchContactInteractor: AddFavouriteSearchInteractor = SearchContactInteractorImpl(),
    private val inviteInteactor: InviteContactInteractor = ContactUpdateRequest(),
    private val getInteactor: GetContactInteractor = GetContactInteractorImpl(inviteMode)
) : ChannelNotificationBuilder() {

    override fun bindIntents() {

        // inviteMode is read once, when intents are bound, so only one of the two load intents is
        // ever bound.
        val currentContacts = intent {
            if (inviteMode) {
                it.loadIntent()
            } else {
                it.refreshIntent()
            }
        }.flatMap {
            getInteactor.getContacts()
        }

        // Each invite request starts its own result stream; its results are folded into the same
        // state as loads and searches.
        val invitedContacts = intent { it.filterIntent() }.flatMap {
            inviteInteactor.invite(it)
        }

        val currentSearch = intent { it.searchResultsStream() }.flatMap {
            searchContactInteractor.searchFavourites(
                it.first,
                it.second
            )
        }

        // scan seeds with an empty ContactsViewState, so the view renders that before any load or
        // search returns.
        val state = Observable.merge(
            currentContacts,
            invitedContacts,
            currentSearch
        ).scan(ContactsViewState(), ::viewStateReducer)

        throu(state) { cache, element ->
            cache.render(element)
        }
    }
}
