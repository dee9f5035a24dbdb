/*
 * Reads and updates SMS threads and contact block state through SmsDataSource and exposes the
 * results as RxJava Observables. Numbers arriving from callers are converted to local form before
 * querying. Message lists going out have their contact numbers rewritten to international form,
 * which mutates the objects the DAO emitted. Listing threads pairs each inbox entry with an unread
 * count from countUnread, so one synchronous query runs per thread inside the stream's map.
 */
package app.repository

import io.reactivex.rxjava3.core.Observable as o_2
import app.db.Contact
import app.db.SmsEnumConverter
import app.db.SmsMessage
import app.dialog2.DateUtils
import app.smiles.CursorReader
import app.sms.db.SmsDataSource
import app.text.EmptyValues
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import CallConstants.BlockStatus
import CallConstants.MessageStatus

class SmsRepositoryImpl(private val smsDao: SmsDataSource) : SmsRepository2 {

    override fun getSmsByNumber(phoneNumber: String): o_2<List<SmsAggregateModel>> {
        // Each emitted list is modified in place and then returned as is. Dates are reformatted
        // with formatTime12h, so the returned models carry display dates rather than the values
        // the DAO produced.
        return smsDao.getSmsByPhoneNumber(CursorReader.toLocalNumber(phoneNumber)).map { chats ->
            chats.forEach { chat ->
                chat.contact.primaryPhoneNumber = CursorReader.toInternationalNumber(chat.contact.primaryPhoneNumber)
                chat.sms.date = DateUtils.formatTime12h(chat.sms.date)
            }
            chats
        }
    }

    override fun markThreadAsRead(phoneNumber: String): o_2<Unit> {
        return o_2.fromCallable { markAsRead(phoneNumber) }
    }

    private fun markAsRead(phoneNumber: String) {
        // Passes the local number, then the READ status name, then the UNREAD status name.
        smsDao.updateSmsRecord(
            CursorReader.toLocalNumber(phoneNumber),
            SmsEnumConverter().smsStatusToName(MessageStatus.READ),
            SmsEnumConverter().smsStatusToName(MessageStatus.UNREAD)
        )
    }

    override fun getAllSmsThreads(): o_2<List<SmsAggregateModel>> {
        // Declared outside map, so every emission of the stream shares this variable. It holds
        // each chat's number before that number is converted.
        var previousNumber = ""
        return smsDao.getInboxList().map { chats ->
            chats.forEach { chat ->
                previousNumber = chat.contact.primaryPhoneNumber
                chat.contact.primaryPhoneNumber = CursorReader.toInternationalNumber(chat.contact.primaryPhoneNumber)
                // Uses the number captured before the line above rewrote it to international form.
                // countUnread localises it again, runs its query on the thread delivering the
                // emission and replaces messageCount with the unread total. For example, an inbox
                // of 3 threads issues 3 count queries per emission.
                chat.sms.messageCount = countUnread(previousNumber)
            }
            chats
        }
    }

    override fun updateBlockStatus(contactModel: ContactDetail, blockStatus: BlockStatus): o_2<Boolean> {
        // Only the localised number identifies the contact here; the variant below passes a full
        // Contact row.
        return smsDao.setBlockStatusAsync(CursorReader.toLocalNumber(contactModel.primaryPhoneNumber), blockStatus)
    }

    override fun updateBlockStatusWithContact(contactModel: ContactDetail, blockStatus: BlockStatus): o_2<Boolean> {
        return smsDao.setContactBlockStatusAsync(Contact(CursorReader.toLocalNumber(contactModel.primaryPhoneNumber),
                EmptyValues.stringOrNull(contactModel.name),
                EmptyValues.stringOrNull(contactModel.emailAddress),
                EmptyValues.stringOrNull(contactModel.webSite),
                EmptyValues.bytesOrNull(contactModel.avatar)
        ), blockStatus)
    }

    override fun getSmsByNumberRaw(phoneNumber: String): o_2<List<SmsAggregateModel>> {
        // Unlike getSmsByNumber, the number goes to the DAO without toLocalNumber, and the emitted
        // models keep the numbers and dates the DAO produced.
        return smsDao.getSmsByPhoneNumber(phoneNumber).map { chats -> chats }
    }

    override fun insertSms(smsModel: SmsAggregateModel): o_2<Long> {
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
        ).toObservable()
    }

    override fun getSmsCount(i: Int): o_2<Int> {
        return o_2.fromCallable { getSmsCountById(i) }
    }

    private fun getSmsCountById(i: Int): Int {
        return smsDao.popCount(i)
    }

    /**
     * Builds the same row as insertSms, with the date stamped from currentDateTime when this
     * method is called.
     */
    override fun sendSms(smsModel: SmsAggregateModel): o_2<Long> {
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
        ).toObservable()
    }

    override fun getSmsIdsForNumber(number: String): o_2<Boolean> {
        // Emits the result of the DAO's isBlocked query for the localised number.
        return smsDao.isBlocked(CursorReader.toLocalNumber(number))
    }

    override fun deleteAllSms(phoneNumber: String): o_2<Unit> {
        return o_2.fromCallable { noOp() }
    }

    private fun noOp() {
        // Nothing to do
    }

    override fun deleteSmsByNumber(phoneNumber: String): o_2<Unit> {
        // fromCallable defers the delete until subscription, then emits Unit once, or onError if
        // the DAO throws.
        return o_2.fromCallable { deleteThread(phoneNumber) }
    }

    private fun deleteThread(phoneNumber: String) {
        smsDao.deleteMessages(CursorReader.toLocalNumber(phoneNumber))
    }

    /**
     * Public and synchronous, unlike the Observable methods; getAllSmsThreads calls it once per
     * thread.
     */
    fun countUnread(phoneNumber: String): Int {
        return smsDao.countMessages(
            CursorReader.toLocalNumber(phoneNumber),
            SmsEnumConverter().smsStatusToName(MessageStatus.UNREAD)
        )
    }
}
