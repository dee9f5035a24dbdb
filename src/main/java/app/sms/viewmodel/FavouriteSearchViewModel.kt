package app.sms.viewmodel

import Hb.o_2
import com.smile.arch.intent.base.BaseViewState
import com.obderen.arch.model.sms.AddFavouriteSearchUseCase
import com.obderen.arch.model.sms.SmsNumberCheckUseCase
import contact.ContactsViewState
import favourite.AddFavouriteSearchInteractor
import favourite.BaseFavouriteSearchViewModel
import favourite.FavouriteSearchSource
import favourite.LoadAddFavouriteContactInteractor

class FavouriteSearchViewModel(
    private var showAll: Boolean,
    var addFavouriteSearchInteractor: AddFavouriteSearchInteractor = AddFavouriteSearchUseCase(),
    var loadAddFavouriteContactInteractor: LoadAddFavouriteContactInteractor,
    val isBlockContactInteractor: SmsNumberCheckUseCase,
) : BaseFavouriteSearchViewModel() {
    override fun bindIntents() {
        // The pair from FavouriteSearchSource::list goes to search in order, first then second.
        val search = intent(FavouriteSearchSource::list)
            .Z { addFavouriteSearchInteractor.search(it.first, it.second) }

        // The emitted value only triggers the load; it is not passed on.
        val load = intent {
            // When showAll is true, allFavourites triggers the load; otherwise favourites does.
            if (showAll) it.allFavourites() else it.favourites()
        }
            .Z { loadAddFavouriteContactInteractor.load() }

        // Each value from FavouriteSearchSource::contacts goes to checkNumber.
        val check = intent(FavouriteSearchSource::contacts)
            .Z(isBlockContactInteractor::checkNumber)

        // The search, load and check results all reduce from a new ContactsViewState.
        bind(
            o_2.K(search, load, check)
                .O<BaseViewState>(ContactsViewState(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.render(state) }
    }
}
