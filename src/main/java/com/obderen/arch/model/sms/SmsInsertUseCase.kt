/*
 * Saves one contact-and-message item through the repository on an io thread and passes the emitted
 * result, cast to ViewAction, to the main thread; errors become getResponseIntent(1).
 */
package com.obderen.arch.model.sms

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SmsInsertBaseUseCase

class SmsInsertUseCase(private val smsRepo: SmsRepository2) : SmsInsertBaseUseCase() {

    override fun save(first: SmsAggregateModel): o_2<ViewAction> {
        return smsRepo.insertSms(first)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cast(ViewAction::class.java)
            .onErrorReturn { getResponseIntent(1) }
    }
}
