/*
 * Verifies a number by asking the repository for its SMS ids, then reports the Boolean answer as a
 * block-status action on the Android main thread.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.StateAction
import app.sms.viewmodel.VerifyNumberUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsNumberVerifyUseCase(private val smsRepo: SmsRepository2) : VerifyNumberUseCase() {

    /**
     * Maps true to code 206 and false to 207, the same codes SmsNumberCheckUseCase uses, so both
     * can be handled alike downstream.
     */
    fun toStatus(it: Boolean): ViewAction {
        val code = if (it) 206 else 207
        return StateAction.BlockedContact(code)
    }

    override fun verifyNumber(number: String): Observable<ViewAction> {
        // The query subscribes on the IO scheduler wherever subscribeOn sits in the chain, and
        // failures become the shared error response.
        return smsRepo.getSmsIdsForNumber(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(::toStatus)
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
