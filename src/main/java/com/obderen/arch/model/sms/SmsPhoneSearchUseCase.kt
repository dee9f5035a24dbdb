/*
 * Loads every stored SMS for a phone number and wraps each list in an SmsLoaded action with code
 * 114.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsAction
import app.sms.viewmodel.GetAllGroupSmsInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SmsPhoneSearchUseCase(private val smsRepo: SmsRepository2) :
        GetAllGroupSmsInteractor() {

    override fun search(phoneNumber: String): Observable<ViewAction> {
        // The query subscribes on the IO scheduler and toListState runs on the Android main
        // thread; each emitted list gives its own action, and an error ends the stream with the
        // shared error response.
        return smsRepo.getSmsByNumber(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(::toListState)
                .cast(ViewAction::class.java)
                .onErrorReturn { getErrorResponse(1) }
    }

    fun toListState(list: List<SmsAggregateModel>): ViewAction {
        // The cast lets the read-only list fill SmsLoaded's mutable parameter without building a
        // new list.
        return SmsAction.SmsLoaded(114, list as MutableList<SmsAggregateModel>)
    }
}
