package contact

import app.contact3.FavoriteContactInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepository
import cache.ContactCacheProvider
import contacts2.ContactListState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The favourite contacts (those with a favorite_contact row, which the favourites picker writes
 * and the repository serves as getContactList); code 110. The cache keeps them for the group-SMS picker. A failed read
 * becomes a ViewError with code 1.
 */
class FrequentContactsUseCase(private val repository: ContactRepository) : FavoriteContactInteractor() {
    override fun getFavoriteContacts(): io.reactivex.rxjava3.core.Observable<ViewAction> =
        repository.getContactList()
            .doOnNext { ContactCacheProvider.getInstance().favourites = it }
            .map { favourites -> ContactListState.ContactListLoaded(110, favourites) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewAction.ViewError("Failed to load favourite contacts", 1) }
}
