/*
 * Declares the store's reads, writes and deletes, each returning an RxJava 3 Observable that
 * callers subscribe to for the result. Reads and deletes are keyed by a phone number string,
 * except getAllSmsThreads and getSmsCount. Inserting and sending a message emit a Long, and the
 * block-status updates and getSmsIdsForNumber emit a Boolean.
 */
package app.repository

import CallConstants.BlockStatus
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** The SMS store the SMS use cases read and write through (SmsRepositoryImpl). */
interface SmsRepository2 {
    fun getSmsByNumber(phoneNumber: String): Observable<List<SmsAggregateModel>>
    fun markThreadAsRead(phoneNumber: String): Observable<Unit>
    fun getAllSmsThreads(): Observable<List<SmsAggregateModel>>
    fun updateBlockStatus(contactModel: ContactDetail, blockStatus: BlockStatus): Observable<Boolean>
    fun updateBlockStatusWithContact(contactModel: ContactDetail, blockStatus: BlockStatus): Observable<Boolean>
    fun getSmsByNumberRaw(phoneNumber: String): Observable<List<SmsAggregateModel>>
    fun insertSms(smsModel: SmsAggregateModel): Observable<Long>
    fun getSmsCount(i: Int): Observable<Int>
    fun sendSms(smsModel: SmsAggregateModel): Observable<Long>
    fun getSmsIdsForNumber(number: String): Observable<Boolean>
    fun deleteAllSms(phoneNumber: String): Observable<Unit>
    fun deleteSmsByNumber(phoneNumber: String): Observable<Unit>
}
