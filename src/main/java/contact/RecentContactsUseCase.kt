package contact

import app.contact3.FrequentContactInteractor
import app.otp.model.ViewAction
import app.repository.ContactRepository
import contacts2.ContactListState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The frequent contacts: the contacts of the call history, most recent first, each once; code 111.
 * A failed read becomes a ViewError with code 1.
 */
class RecentContactsUseCase(private val repository: ContactRepository) : FrequentContactInteractor() {
    override fun getFrequentContacts(): io.reactivex.rxjava3.core.Observable<ViewAction> =
        repository.getAllContactsSorted()
            .map { recents -> ContactListState.ContactListLoaded(111, recents.map { it.contact }.distinctBy { it.primaryPhoneNumber }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cast(ViewAction::class.java)
            .onErrorReturn { ViewAction.ViewError("Failed to load frequent contacts", 1) }
}
