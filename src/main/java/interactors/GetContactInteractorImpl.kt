package interactors

import app.contact3.GetContactInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepositoryImpl
import cache.ContactCacheProvider
import com.obderen.common.data.database.main.ImsDatabase
import com.smile.main.SmileApp
import contacts2.FavouriteContactsState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The contacts the app knows (the stored ones, which the cache then holds), sorted by name, as code 0 (loaded). In invite mode only contacts with a
 * phone number are listed, since an invitation goes to a number.
 */
class GetContactInteractorImpl(private val inviteMode: Boolean) : GetContactInteractor() {
    override fun getContacts(): Observable<ViewAction> = Observable.fromCallable {
        val cache = ContactCacheProvider.getInstance()
        cache.contacts = ContactRepositoryImpl(ImsDatabase.getDatabase(SmileApp.appContext).getImsDao()).getStoredContacts()
        val contacts = cache.contacts
            .filter { !inviteMode || it.primaryPhoneNumber.isNotBlank() }
            .sortedBy { it.name.lowercase() }
        FavouriteContactsState.ContactListLoaded(0, contacts.toMutableList()) as ViewAction
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn { ViewAction.ViewError("Failed to Get Contacts", 1) }
}
