package com.obderen.arch.model.sms

import Hb.o_2
import response.getResponseIntent
import app.dialog2.DateUtils
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsInboxAction
import app.sms.viewmodel.SmsInboxInteractor

class SmsListUseCase(private val smsRepo: SmsRepository2) : SmsInboxInteractor() {

    override fun load(): o_2<ViewAction> {
        return smsRepo.allSms()
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .G { messageList -> toListResult(messageList) }
            .g(ViewAction::class.java)
            .N { getResponseIntent(1) }
    }

    /**
     * Overwrites each date in place with DateUtils.formatDayOrDate output. A second pass would
     * feed formatted text back in. Items are changed, not copied.
     */
    fun formatMessages(list: List<SmsAggregateModel>): MutableList<SmsAggregateModel> {

        for (i in list.indices) {
            list[i].sms.date = DateUtils.formatDayOrDate(list[i].sms.date)
        }
        return list as MutableList<SmsAggregateModel>
    }

    fun toListResult(messageList: List<SmsAggregateModel>): ViewAction {
        // Code 117 tags the inbox result.
        return SmsInboxAction.SmsInboxLoaded(117, formatMessages(messageList))
    }
}
