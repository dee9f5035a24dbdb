/*
 * Checks whether stored SMS exist for a number and reports the Boolean answer as a block-status
 * view action.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.StateAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.CheckUseCase

class SmsNumberCheckUseCase(private val smsRepo: SmsRepository2) : CheckUseCase() {

    /**
     * true maps to BlockedContact(206) and false to BlockedContact(207); this runs on the Android
     * main thread because observeOn comes before map.
     */
    fun toStatus(it: Boolean): ViewAction {
        val code = if (it) 206 else 207
        return StateAction.BlockedContact(code)
    }

    override fun checkNumber(number: String): Observable<ViewAction> {
        // Repository errors skip toStatus and end the stream with the shared error response.
        return smsRepo.getSmsIdsForNumber(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(::toStatus)
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }
}
