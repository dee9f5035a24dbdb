/*
 * Defines an abstract SMS store whose subclasses supply the raw cursor queries, inserts and
 * deletes, while this base builds higher-level operations on top of them. Writes save the contact
 * first, then the message, then a MessageHistory row that links the message id to the contact's
 * phone number. Reads wrap a query in an RxJava Observable through fromCallable, so the query runs
 * only on subscription. Each cursor row is then mapped into a contact and message pair, and use
 * closes the cursor afterwards. The Async methods run the synchronous writes lazily inside a
 * Completable, or inside an Observable that emits true.
 */
package app.sms.db

import android.database.Cursor
import app.db.BlockContact
import app.db.BlockStatusConverter
import app.db.Contact
import app.db.MessageHistory
import app.db.SmsEnumConverter
import app.db.SmsMessage
import app.smiles.CursorReader
import app.text.EmptyValues
import CallConstants.BlockStatus
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Observable as o_2
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage as SmsMessageModel
import contact.ContactDetail

abstract class SmsDataSource {

    abstract fun deleteMessage(id: Int)

    abstract fun deleteMessages(phoneNumber: String)

    abstract fun getMessageCount(id: Int): Int

    /**
     * The returned Long row id is converted with toInt before it is stored as a MessageHistory
     * message_id in saveMessage and insertMessage.
     */
    protected abstract fun insertSms(smsMessage: SmsMessage): Long

    abstract fun insertContactMessageLink(messageHistory: MessageHistory): Long

    protected abstract fun saveContact(vararg contacts: Contact)

    abstract fun saveBlockRecord(blockContact: BlockContact)

    abstract fun queryByPhoneAndStatus(
        phoneNumber: String,
        messageStatus: String
    ): Cursor

    abstract fun setDeliveryStatus(id: Long, deliveryStatus: String)

    abstract fun updateSmsRecord(
        phoneNumber: String,
        messageStatus: String,
        deliveryStatus: String
    )

    abstract fun insertBlockRecord(blockContact: BlockContact): Long

    abstract fun queryByNumber(number: String): Cursor

    abstract fun queryAllMessages(): Cursor

    abstract fun queryByPhoneNumber(phoneNumber: String): Cursor

    /**
     * Writes through saveBlockRecord, whereas setContactBlockStatus writes through
     * insertBlockRecord and also stores the contact.
     */
    protected open fun setBlockStatus(number: String, blockStatus: BlockStatus) {
        saveBlockRecord(BlockContact(number, blockStatus))
    }

    /**
     * Saves the contact before writing the block row, which is keyed by the contact's
     * primaryPhoneNumber; the expression returns the Long from insertBlockRecord.
     */
    protected open fun setContactBlockStatus(dbContact: Contact, blockStatus: BlockStatus) =
            dbContact.let {
                saveContact(it)
                insertBlockRecord(BlockContact(phoneNumber = it.primaryPhoneNumber, blockStatus = blockStatus))
            }

    /**
     * Returns the number of rows the query yields, for example 3 matching rows give 3 and an empty
     * cursor gives 0; use closes the cursor even if reading throws.
     */
    fun countMessages(
        phoneNumber: String,
        messageStatus: String
    ): Int {
        val messageIdList = mutableListOf<Int>()
        queryByPhoneAndStatus(phoneNumber, messageStatus).use { with(it) {
            while (moveToNext()) {
                messageIdList.add(getInt(getColumnIndex("id")))
            }
        } }
        return messageIdList.count()
    }

    /**
     * Stores the contact, then the message, then a link row whose contact_id is the phone number
     * rather than a numeric key; nothing is returned.
     */
    protected open fun saveMessage(dbSMSMessage: SmsMessage, dbContact: Contact) {
        dbContact.let {
            saveContact(it)
            MessageHistory(
                message_id = insertSms(dbSMSMessage).toInt(),
                contact_id = it.primaryPhoneNumber
            ).let(::insertContactMessageLink)
        }
    }

    /**
     * Same write order as saveMessage, but the new message row id is returned to the caller.
     */
    protected open fun insertMessage(dbSMSMessage: SmsMessage, dbContact: Contact): Long {
        saveContact(dbContact)
        // also returns the insertSms id unchanged while the link row is written as a side effect.
        return insertSms(dbSMSMessage).also {
            MessageHistory(
                message_id = it.toInt(),
                contact_id = dbContact.primaryPhoneNumber
            ).let(::insertContactMessageLink)
        }
    }

    // Reads the stored count first, then removes the entry.
    protected open fun popMessageCount(id: Int) =
            id.let {
                // If getMessageCount throws, deleteMessage is never reached and the entry stays.
                getMessageCount(it).also {
                    deleteMessage(id)
                }
            }

    /**
     * Emits one list per subscription with one SmsAggregateModel per row; an empty cursor emits an
     * empty list. Unlike getSmsByPhoneNumber, the message id is not read here, and messageCount is
     * read through CursorReader.
     */
    fun getInboxList(): o_2<List<SmsAggregateModel>> =
            o_2.fromCallable { queryAllMessages() }
                .map { cursor: Cursor ->

                    cursor.use { mutableListOf<SmsAggregateModel>().apply {

                        while (cursor.moveToNext()) {

                            // A null name becomes an empty string, while the phone number is
                            // passed on exactly as read.
                            val contactName = cursor.getString(cursor.getColumnIndex("name")) ?: ""
                            val contactPhoneNumber = cursor.getString(cursor.getColumnIndex("primaryPhoneNumber"))
                            // Avatar, email and website go through EmptyValues, so their missing
                            // values are replaced by that helper's empty forms.
                            val contactAvatorByte = EmptyValues.bytesOrEmpty(cursor.getBlob(cursor.getColumnIndex("avator")))
                            val emailAddress = EmptyValues.stringOrEmpty(cursor.getString(cursor.getColumnIndex("emailAddress")))
                            val webSiteUrl = EmptyValues.stringOrEmpty(cursor.getString(cursor.getColumnIndex("webSiteUrl")))

                            val contact = ContactDetail(
                                name = contactName,
                                primaryPhoneNumber = contactPhoneNumber,
                                emailAddress = emailAddress,
                                webSite = webSiteUrl,
                                avatar = contactAvatorByte
                            )

                            // A fresh SmsEnumConverter is created for each enum field to turn the
                            // stored name back into its enum.
                            SmsMessageModel(
                                message = cursor.getString(cursor.getColumnIndex("message")),
                                smsType = SmsEnumConverter().nameToSmsType(cursor.getString(cursor.getColumnIndex("smsType"))),
                                date = cursor.getString(cursor.getColumnIndex("date")),
                                messageCount = CursorReader.getIntColumn(cursor, "messageCount"),
                                messageStatus = SmsEnumConverter().nameToSmsStatus(cursor.getString(cursor.getColumnIndex("messageStatus"))),
                                deliveryStatus = SmsEnumConverter().nameToDeliveryStatus(cursor.getString(cursor.getColumnIndex("deliveryStatus")))
                            ).also {
                                SmsAggregateModel(
                                    contact = contact,
                                    sms = it
                                ).let(::add)
                            }
                        }
                    } }
                }

    /**
     * Builds the same contact and message pairs as getInboxList, but includes each row's id and
     * leaves messageCount out.
     */
    fun getSmsByPhoneNumber(phoneNumber: String): o_2<List<SmsAggregateModel>> =
            o_2.fromCallable { queryByPhoneNumber(phoneNumber) }
                .map { cursor: Cursor ->

                    cursor.use { mutableListOf<SmsAggregateModel>().apply {

                        while (cursor.moveToNext()) {

                            val contactName = cursor.getString(cursor.getColumnIndex("name")) ?: ""
                            val contactPhoneNumber = cursor.getString(cursor.getColumnIndex("primaryPhoneNumber"))
                            val contactAvatorByte = EmptyValues.bytesOrEmpty(cursor.getBlob(cursor.getColumnIndex("avator")))
                            val emailAddress = EmptyValues.stringOrEmpty(cursor.getString(cursor.getColumnIndex("emailAddress")))
                            val webSiteUrl = EmptyValues.stringOrEmpty(cursor.getString(cursor.getColumnIndex("webSiteUrl")))

                            val contact = ContactDetail(
                                name = contactName,
                                primaryPhoneNumber = contactPhoneNumber,
                                emailAddress = emailAddress,
                                webSite = webSiteUrl,
                                avatar = contactAvatorByte
                            )

                            SmsMessageModel(
                                id = cursor.getInt(cursor.getColumnIndex("id")),
                                message = cursor.getString(cursor.getColumnIndex("message")),
                                smsType = SmsEnumConverter().nameToSmsType(cursor.getString(cursor.getColumnIndex("smsType"))),
                                date = cursor.getString(cursor.getColumnIndex("date")),
                                messageStatus = SmsEnumConverter().nameToSmsStatus(cursor.getString(cursor.getColumnIndex("messageStatus"))),
                                deliveryStatus = SmsEnumConverter().nameToDeliveryStatus(cursor.getString(cursor.getColumnIndex("deliveryStatus")))
                            ).also {
                                SmsAggregateModel(
                                    contact = contact,
                                    sms = it
                                ).let(::add)
                            }
                        }
                    } }
                }

    /**
     * With no matching rows the loop never runs, so false is emitted.
     */
    fun isBlocked(number: String): o_2<Boolean> {
        return o_2.fromCallable { queryByNumber(number) }
            .map { cursor ->
                var blocked = false
                // The last row read decides the result.
                cursor.use { while (cursor.moveToNext()) {
                    val blockStatus = BlockStatusConverter()
                        .nameToBlockStatus(cursor.getString(cursor.getColumnIndex("blockStatus")))
                    // Each row overwrites the flag, so rows TRUE then FALSE give false, and FALSE
                    // then TRUE give true.
                    blocked = blockStatus == BlockStatus.TRUE
                } }
                blocked
            }
    }

    /**
     * Synchronous: it runs on the caller's thread and returns the new message row id.
     */
    fun addMessage(dbSMSMessage: SmsMessage, dbContact: Contact) =
            insertMessage(dbSMSMessage, dbContact)

    /**
     * Returns the stored count for the id and removes that entry in the same call.
     */
    fun popCount(id: Int) = popMessageCount(id)

    /**
     * Nothing is written until the Completable is subscribed; an exception from the save reaches
     * the subscriber as onError.
     */
    fun saveMessageAsync(dbSMSMessage: SmsMessage, dbContact: Contact) =
            b_2.fromAction {
                saveMessage(dbSMSMessage, dbContact)
            }

    /**
     * let { true } discards the Unit result, so the Observable emits true once the write returns,
     * and an error if it throws.
     */
    fun setBlockStatusAsync(number: String, blockStatus: BlockStatus) =
            o_2.fromCallable {
                setBlockStatus(number, blockStatus).let { true }
            }

    fun setContactBlockStatusAsync(dbContact: Contact, blockStatus: BlockStatus) =
            o_2.fromCallable {
                // The Long returned by insertBlockRecord is discarded, and only true is emitted.
                setContactBlockStatus(dbContact, blockStatus).let { true }
            }

    /**
     * The update is deferred until subscription and signals only completion or error.
     */
    fun setDeliveryStatusAsync(id: Long, deliveryStatus: String) =
            b_2.fromAction {
                setDeliveryStatus(id, deliveryStatus)
            }
}
