package app.repository

import Hb.b_2
import Hb.o_2
import app.calls.CallLogEntry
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
import status.DeliveryStatus
import status.MessageStatus

/**
 * Numbers are stored in local form, as in the other repositories. Every write and lookup goes
 * through toLocalNumber.
 */
class SmsRepository(private val contactDao: ContactDao, private val smsDao: SmsDataSource) {

    fun saveSms(smsModel: SmsAggregateModel): o_2<Long> {
        return o_2.C { insertSmsModel(smsModel) }
    }

    /**
     * The date is always the current time from DateUtils, and smsModel.sms.date is never read. A
     * saved message is stamped with the moment of the write, not with the model's date.
     */
    private fun insertSmsModel(smsModel: SmsAggregateModel): Long {
        return smsDao.addMessage(
            SmsMessage(
                message = smsModel.sms.message,
                smsType = smsModel.sms.smsType,
                date = DateUtils.instance.currentDateTime(),
                messageCount = smsModel.sms.messageCount,
                messageStatus = smsModel.sms.messageStatus,
                deliveryStatus = smsModel.sms.deliveryStatus
            ),
            Contact(
                CursorReader.toLocalNumber(smsModel.contact.primaryPhoneNumber),
                EmptyValues.instance.stringOrNull(smsModel.contact.name),
                EmptyValues.instance.stringOrNull(smsModel.contact.emailAddress),
                EmptyValues.instance.stringOrNull(smsModel.contact.webSite),
                EmptyValues.instance.bytesOrNull(smsModel.contact.avatar)
            )
        )
    }

    fun getUnreadCount(phoneNumber: String): o_2<Int> {
        return o_2.C { countUnreadSms(phoneNumber) }
    }

    /**
     * The enum is turned into its stored name through smsStatusToName, so the count compares
     * against the same text the rows hold.
     */
    private fun countUnreadSms(phoneNumber: String): Int {
        return smsDao.countMessages(
            CursorReader.toLocalNumber(phoneNumber),
            SmsEnumConverter().smsStatusToName(MessageStatus.UNREAD)
        )
    }

    /**
     * This builds the same Call2 and Contact pair as ContactRepositoryImpl.insertCallWithContact.
     * A change to one mapping needs the same change in the other.
     */
    fun insertCall(call: CallLogEntry, contact: ContactDetail): b_2<Long> {
        return contactDao.insertCall(
            Call2(call.id, call.category, call.type, call.status, call.date, call.duration),
            Contact(CursorReader.toLocalNumber(contact.primaryPhoneNumber),
                    EmptyValues.instance.stringOrNull(contact.name),
                    EmptyValues.instance.stringOrNull(contact.emailAddress),
                    EmptyValues.instance.stringOrNull(contact.webSite),
                    EmptyValues.instance.bytesOrNull(contact.avatar)
            )
        )
    }

    /**
     * The mapping matches insertSmsModel, including the current-time date, but the write goes
     * through saveMessageAsync instead of addMessage.
     */
    fun insertSmsWithContact(smsModel: SmsAggregateModel): b_2<Long> {
        return smsDao.saveMessageAsync(
            SmsMessage(
                message = smsModel.sms.message,
                smsType = smsModel.sms.smsType,
                date = DateUtils.instance.currentDateTime(),
                messageCount = smsModel.sms.messageCount,
                messageStatus = smsModel.sms.messageStatus,
                deliveryStatus = smsModel.sms.deliveryStatus
            ),
            Contact(
                CursorReader.toLocalNumber(smsModel.contact.primaryPhoneNumber),
                EmptyValues.instance.stringOrNull(smsModel.contact.name),
                EmptyValues.instance.stringOrNull(smsModel.contact.emailAddress),
                EmptyValues.instance.stringOrNull(smsModel.contact.webSite),
                EmptyValues.instance.bytesOrNull(smsModel.contact.avatar)
            )
        )
    }

    /**
     * The delivery status is stored by name, so it is converted here with deliveryStatusToName.
     */
    fun updateDeliveryStatus(id: Long, deliveryStatus: DeliveryStatus): b_2<Unit> {
        return smsDao.setDeliveryStatusAsync(id, SmsEnumConverter().deliveryStatusToName(deliveryStatus))
    }
}
