/*
 * Loads all SMS threads from the repository and rewrites each message's date into a display form
 * with DateUtils.formatDayOrDate. It wraps the list in an SmsInboxLoaded action with code 117, and
 * errors yield getResponseIntent(1).
 */
package com.obderen.arch.model.sms

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import response.getResponseIntent
import app.dialog2.DateUtils
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsInboxAction
import app.sms.viewmodel.SmsInboxInteractor

class SmsListUseCase(private val smsRepo: SmsRepository2) : SmsInboxInteractor() {

    override fun load(): o_2<ViewAction> {
        return smsRepo.getAllSmsThreads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { messageList -> toListResult(messageList) }
            .cast(ViewAction::class.java)
            .onErrorReturn { getResponseIntent(1) }
    }

    fun formatMessages(list: List<SmsAggregateModel>): MutableList<SmsAggregateModel> {

        // Dates are overwritten in place on the given objects, and the same list is returned, so
        // callers see the repository's items changed.
        for (i in list.indices) {
            list[i].sms.date = DateUtils.formatDayOrDate(list[i].sms.date)
        }
        return list as MutableList<SmsAggregateModel>
    }

    fun toListResult(messageList: List<SmsAggregateModel>): ViewAction {
        return SmsInboxAction.SmsInboxLoaded(117, formatMessages(messageList))
    }
}
