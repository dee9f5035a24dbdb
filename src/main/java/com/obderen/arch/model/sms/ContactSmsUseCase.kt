package com.obderen.arch.model.sms

import CallConstants.BlockStatus
import Hb.o_2
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.action.SmsLoadAction
import app.sms.viewmodel.ContactSmsBaseUseCase
import contact.ContactDetail

class ContactSmsUseCase(private val smsRepo: SmsRepository2) : ContactSmsBaseUseCase() {

    override fun lookup(contact2: ContactDetail, second: BlockStatus): o_2<ViewAction> {

        // The lambda ignores its argument and builds an empty SmsLoaded with code 204, so no
        // messages are carried.
        return smsRepo.contactSms(contact2, second)
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .G { SmsLoadAction.SmsLoaded(204, ArrayList()) }
            .g(ViewAction::class.java)
            .N { getResponseIntent(1) }
    }
}
