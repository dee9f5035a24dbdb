package com.obderen.arch.model.sms

import Hb.o_2
import response.getResponseIntent
import app.otp.model.ViewAction
import app.repository.SmsRepository2
import app.sms.viewmodel.SmsNumberUseCase

class SmsByNumberUseCase(private val smsRepo: SmsRepository2) : SmsNumberUseCase() {

     /**
      * Messages for one number; the trailing lambda builds getResponseIntent(1), like the other
      * repository use cases.
      */
     fun getSmsByNumber(number: String): o_2<ViewAction> {
          return smsRepo.smsByNumber(number)
               .L(Kb.a_2.a())
               .X(wc.a_2.c())
               .g(ViewAction::class.java)
               .N { getResponseIntent(1) }
     }

}
