/*
 * Serializable pairing of a contact with one SMS; SmsThreadUseCase sets isShowDate.
 */
package com.obderen.arch.model.sms

import contact.ContactDetail
import java.io.Serializable

data class SmsAggregateModel(
     val contact: ContactDetail,
     val sms: SmsMessage,
     val id: Int = 0,
     var isShowDate: Boolean = false
) : Serializable
