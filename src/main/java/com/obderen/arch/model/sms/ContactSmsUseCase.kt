/*
 * Updates a contact's block status through the SMS repository on an io thread and reports the
 * outcome on the main thread as a view action.
 */
package com.obderen.arch.model.sms

import CallConstants.BlockStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsLoadAction
import app.sms.viewmodel.ContactSmsBaseUseCase
import contact.ContactDetail

class ContactSmsUseCase(private val smsRepo: SmsRepository2) : ContactSmsBaseUseCase() {

    override fun lookup(contact2: ContactDetail, second: BlockStatus): o_2<ViewAction> {

        return smsRepo.updateBlockStatusWithContact(contact2, second)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { SmsLoadAction.SmsLoaded(204, ArrayList()) }
            .cast(ViewAction::class.java)
            .onErrorReturn { getResponseIntent(1) }
    }
}
