package com.obderen.arch.model.sms

import Hb.o_2
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SmsInsertBaseUseCase

class SmsInsertUseCase(private val smsRepo: SmsRepository2) : SmsInsertBaseUseCase() {

    /**
     * Stores one message with its contact; same chain shape as the other repository use cases.
     */
    override fun save(first: SmsAggregateModel): o_2<ViewAction> {
        return smsRepo.insert(first)
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .g(ViewAction::class.java)
            .N { getResponseIntent(1) }
    }
}
