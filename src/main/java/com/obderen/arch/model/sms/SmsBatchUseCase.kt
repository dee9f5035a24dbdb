/*
 * Sends every SMS in a batch through the repository and emits one view action per send on the
 * Android main thread.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SaveSmsInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsBatchUseCase(val smsRepo: SmsRepository2) : SaveSmsInteractor() {

    override fun sendAll(smsModel: MutableList<SmsAggregateModel>): Observable<ViewAction> {
        // flatMapSingle subscribes to all sends at once, so results may arrive out of input order;
        // each repository stream must emit exactly one item, and any failure ends the batch with
        // one error action.
        return Observable.fromIterable(smsModel).flatMapSingle { smsRepo.sendSms(it).singleOrError() }
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
