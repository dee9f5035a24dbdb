/*
 * Checks a stored SMS count through the repository and reports success or failure as a view
 * action.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.CountUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsCountUseCase(private val smsRepo: SmsRepository2) : CountUseCase() {
    override fun checkCount(count: Int): Observable<ViewAction> {
        return smsRepo.getSmsCount(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { if (it > 0) ViewAction.ViewSuccess(126) else getErrorResponse(1) }
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
