package favourites

import Hb.o_2
import cache.ContactCacheProvider
import contacts2.FavouriteContactsState
import favourite.search.LoadAddFavouriteContactInteractor
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError

class LoadContacts(private val phone: ContactCacheProvider) : LoadAddFavouriteContactInteractor() {

    override fun load(): o_2<ViewAction> {
        return o_2.C { contactsResult(this) }
            .L(Kb.a_2.a())
            .X(wc.a_2.a())
            .g(ViewAction::class.java)
            .N { ViewError("Failed to Load Contacts - Add Favourite", 1) }
    }

    companion object {

        /**
         * This lives in the companion, so it takes the instance as a parameter to reach its
         * private phone provider.
         */
        private fun contactsResult(loadContacts: LoadContacts): FavouriteContactsState.AddFavouriteContactsLoaded {
            val contacts = loadContacts.phone.getContacts()
            return FavouriteContactsState.AddFavouriteContactsLoaded(124, contacts)
        }

    }

}
