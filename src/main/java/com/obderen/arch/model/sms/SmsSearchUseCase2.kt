/*
 * search here deletes the stored SMS for the given number through the repository on the IO
 * scheduler, and delivers the repository's result as a view action on the Android main thread.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SmsSearchUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsSearchUseCase2(private val smsRepo: SmsRepository2) :
    SmsSearchUseCase() {

    override fun search(first: String): Observable<ViewAction> {
        // A failed delete, or an item that is not a ViewAction, becomes the shared error response.
        return smsRepo.deleteSmsByNumber(first)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
