/*
 * Saves a call log entry with a contact detail through the repository and reports the outcome as a
 * ViewAction stream: each emission maps to a success action, and any failure becomes one error
 * action.
 */
package contacts3

import app.audiocall.CallContactsUseCase
import app.calls.Call as CallLogEntry
import app.otp.model.ViewAction
import app.repository.ContactRepository
import app.scheduler.IoScheduler
import app.scheduler.MainScheduler
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

class ContactSaveUseCase(private val contactRepository: ContactRepository) : CallContactsUseCase() {

    override fun saveContacts(
        callLogEntry: CallLogEntry,
        contactDetail: ContactDetail
    ): Observable<ViewAction> {
        // subscribeOn puts the insert's subscription on the IO scheduler wherever it sits in the
        // chain, while observeOn moves map and showSaveFeedback onto the main thread.
        return contactRepository
            .insertCallWithContact(callLogEntry, contactDetail)
            .observeOn(MainScheduler.scheduler())
            .map {
                showSaveFeedback()
                ViewAction.ViewSuccess(1000)
            }
            .subscribeOn(IoScheduler.scheduler())
            .cast(ViewAction::class.java)
            .onErrorReturn {
                ViewAction.ViewError("Failed to Save Contacts -DB Call", 1)
            }
    }

    fun showSaveFeedback() {
        // The created action is not passed on anywhere
        ViewAction.ViewSuccess(1000)
    }

}
