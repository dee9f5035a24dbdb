package favourites

import Hb.o_2
import contact.ContactDetail
import contacts2.FavouriteContactsState
import favourite.search.SaveAddFavouriteContactInteractor
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError
import app.repository.ContactRepository

class SaveContacts(private val contactRepo: ContactRepository) : SaveAddFavouriteContactInteractor() {

    /**
     * Spreads the list into the repository's vararg save. Whatever save emits is replaced by
     * successResult.
     */
    override fun saveContacts(mutableList: MutableList<ContactDetail>): o_2<ViewAction> = contactRepo.save(*mutableList.toTypedArray())
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .G { successResult() }
            .g(ViewAction::class.java)
            .N { ViewError("Failed to Save Contacts -DB", 1) }

    /**
     * Code 125 marks a finished save, distinct from the 124 load and search results.
     */
    fun successResult(): ViewAction = FavouriteContactsState.FavouritesSaved(125)
}
