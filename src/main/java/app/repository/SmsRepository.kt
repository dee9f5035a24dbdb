/*
 * Writes SMS messages and calls, and reads unread counts, against the contact and SMS data
 * sources. Each write builds an SmsMessage or Call2 together with a Contact whose number is
 * reduced to local form and whose optional fields go through the OrNull helpers. Status enums are
 * turned into their stored names through SmsEnumConverter before they reach a query. Synchronous
 * DAO calls are wrapped in Observable.fromCallable, and the DAO's asynchronous calls are returned
 * as Completables.
 */
package app.repository

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Observable as o_2
import app.calls.Call as CallLogEntry
import app.db.Call2
import app.db.Contact
import app.db.SmsEnumConverter
import app.db.SmsMessage
import app.dialog2.DateUtils
import app.smiles.CursorReader
import app.sms.db.ContactDao
import app.sms.db.SmsDataSource
import app.text.EmptyValues
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import CallConstants.DeliveryStatus
import CallConstants.MessageStatus

class SmsRepository(private val contactDao: ContactDao, private val smsDao: SmsDataSource) {

    fun saveSms(smsModel: SmsAggregateModel): o_2<Long> {
        return o_2.fromCallable { insertSmsModel(smsModel) }
    }

    /**
     * The message date ignores smsModel.sms.date and is stamped with the current time. Because
     * this runs inside fromCallable, the stamp is taken at subscription, not when saveSms is
     * called.
     */
    private fun insertSmsModel(smsModel: SmsAggregateModel): Long {
        return smsDao.addMessage(
            SmsMessage(
                message = smsModel.sms.message,
                smsType = smsModel.sms.smsType,
                date = DateUtils.currentDateTime(),
                messageCount = smsModel.sms.messageCount,
                messageStatus = smsModel.sms.messageStatus,
                deliveryStatus = smsModel.sms.deliveryStatus
            ),
            Contact(
                CursorReader.toLocalNumber(smsModel.contact.primaryPhoneNumber),
                EmptyValues.stringOrNull(smsModel.contact.name),
                EmptyValues.stringOrNull(smsModel.contact.emailAddress),
                EmptyValues.stringOrNull(smsModel.contact.webSite),
                EmptyValues.bytesOrNull(smsModel.contact.avatar)
            )
        )
    }

    fun getUnreadCount(phoneNumber: String): o_2<Int> {
        return o_2.fromCallable { countUnreadSms(phoneNumber) }
    }

    /**
     * The DAO is queried with the local number and the UNREAD status name, the same forms the
     * writes store.
     */
    private fun countUnreadSms(phoneNumber: String): Int {
        return smsDao.countMessages(
            CursorReader.toLocalNumber(phoneNumber),
            SmsEnumConverter().smsStatusToName(MessageStatus.UNREAD)
        )
    }

    fun insertCall(call: CallLogEntry, contact: ContactDetail): b_2 {
        return contactDao.insertCall(
            Call2(call.id, call.callCategory, call.callType, call.callStatus, call.date, call.duration),
            Contact(CursorReader.toLocalNumber(contact.primaryPhoneNumber),
                    EmptyValues.stringOrNull(contact.name),
                    EmptyValues.stringOrNull(contact.emailAddress),
                    EmptyValues.stringOrNull(contact.webSite),
                    EmptyValues.bytesOrNull(contact.avatar)
            )
        )
    }

    fun insertSmsWithContact(smsModel: SmsAggregateModel): b_2 {
        // Unlike saveSms, this SmsMessage is built eagerly, so the date is taken when the method
        // is called, even if the returned Completable is subscribed later.
        return smsDao.saveMessageAsync(
            SmsMessage(
                message = smsModel.sms.message,
                smsType = smsModel.sms.smsType,
                date = DateUtils.currentDateTime(),
                messageCount = smsModel.sms.messageCount,
                messageStatus = smsModel.sms.messageStatus,
                deliveryStatus = smsModel.sms.deliveryStatus
            ),
            Contact(
                CursorReader.toLocalNumber(smsModel.contact.primaryPhoneNumber),
                EmptyValues.stringOrNull(smsModel.contact.name),
                EmptyValues.stringOrNull(smsModel.contact.emailAddress),
                EmptyValues.stringOrNull(smsModel.contact.webSite),
                EmptyValues.bytesOrNull(smsModel.contact.avatar)
            )
        )
    }

    fun updateDeliveryStatus(id: Long, deliveryStatus: DeliveryStatus): b_2 {
        // The enum is passed as its stored name, not as the enum value.
        return smsDao.setDeliveryStatusAsync(id, SmsEnumConverter().deliveryStatusToName(deliveryStatus))
    }
}
