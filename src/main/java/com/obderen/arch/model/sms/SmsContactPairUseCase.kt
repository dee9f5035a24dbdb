/*
 * Asks the repository to change a contact's block status and turns each Boolean it emits into a
 * view action. The update subscribes on the IO scheduler, mapping runs on the Android main thread,
 * and any error becomes the shared error response.
 */
package com.obderen.arch.model.sms

import CallConstants.BlockStatus
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsLoadAction
import app.sms.viewmodel.ContactPairUseCase
import contact.ContactDetail
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsContactPairUseCase(private val smsRepo: SmsRepository2) : ContactPairUseCase() {

    /**
     * Each Boolean the repository emits produces its own SmsLoaded action with code 205, so a
     * stream with several values yields several actions.
     */
    override fun search(contact2: ContactDetail, second: BlockStatus): Observable<ViewAction> {
        return smsRepo.updateBlockStatus(contact2, second)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(EmptyContactsMapper)
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }

    // The repository result is ignored; an empty list is always reported.
    object EmptyContactsMapper : (Boolean) -> SmsLoadAction.SmsLoaded {
        override fun invoke(it: Boolean): SmsLoadAction.SmsLoaded {
            return SmsLoadAction.SmsLoaded(205, ArrayList())
        }
    }
}
