/*
 * Marks a number's SMS thread as read in the repository on an io thread and relays the
 * repository's emission to the main thread.
 */
package com.obderen.arch.model.sms

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SmsNumberUseCase

class SmsByNumberUseCase(private val smsRepo: SmsRepository2) : SmsNumberUseCase() {

     fun getSmsByNumber(number: String): o_2<ViewAction> {
          return smsRepo.markThreadAsRead(number)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .cast(ViewAction::class.java)
               .onErrorReturn { getResponseIntent(1) }
     }

}
