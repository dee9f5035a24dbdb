/*
 * Deletes the stored SMS for a number through the repository, running on the IO scheduler and
 * delivering the result on the Android main thread.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.ClearSmsInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsLookupUseCase (private val smsRepo: SmsRepository2): ClearSmsInteractor() {

    override fun lookup(first: String): Observable<ViewAction> {
        // The repository's items pass through as view actions; a failed cast, like a failed
        // delete, becomes the shared error response.
        return smsRepo.deleteSmsByNumber(first)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
