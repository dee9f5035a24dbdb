package app.sms.viewmodel

import app.otp.model.ViewAction
import CallConstants.BlockStatus
import com.obderen.arch.model.sms.SmsAggregateModel
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/** Loads the messages of one conversation; the view model runs it through execute. */
abstract class SmsThreadBaseUseCase {
    abstract fun loadThread(first: String): Observable<ViewAction>
    fun execute(first: String): Observable<ViewAction> = loadThread(first)
}

/** Stores one message; the view model runs it through execute. */
abstract class SmsInsertBaseUseCase {
    abstract fun save(first: SmsAggregateModel): Observable<ViewAction>
    fun execute(first: SmsAggregateModel): Observable<ViewAction> = save(first)
}

/** Blocks or unblocks a contact's messages. */
abstract class ContactSmsBaseUseCase {
    abstract fun lookup(contact2: ContactDetail, second: BlockStatus): Observable<ViewAction>
}

/** Stores a batch of messages (a group SMS). */
abstract class SaveSmsInteractor {
    abstract fun sendAll(smsModel: MutableList<SmsAggregateModel>): Observable<ViewAction>
}

/** Marks one number's messages read. */
abstract class SmsNumberUseCase

/** Sets a contact's block status. */
abstract class ContactPairUseCase {
    abstract fun search(contact2: ContactDetail, second: BlockStatus): Observable<ViewAction>
}

/** Checks an SMS count. */
abstract class CountUseCase {
    abstract fun checkCount(count: Int): Observable<ViewAction>
}

/** Loads the inbox: the last message of every conversation. */
abstract class SmsInboxInteractor {
    abstract fun load(): Observable<ViewAction>
}

/** Clears one conversation. */
abstract class ClearSmsInteractor {
    abstract fun lookup(first: String): Observable<ViewAction>
}

/** Loads one number's messages for a group SMS. */
abstract class GetAllGroupSmsInteractor {
    abstract fun search(phoneNumber: String): Observable<ViewAction>
}

/** Searches the given contacts. */
abstract class SearchInteractor {
    abstract fun search(first: String, second: List<ContactDetail>): Observable<ViewAction>
}

/** Clears one conversation; the view model runs it through search. */
abstract class SmsSearchUseCase {
    abstract fun search(first: String): Observable<ViewAction>
}

/** Tells whether a number is blocked. */
abstract class VerifyNumberUseCase {
    abstract fun verifyNumber(number: String): Observable<ViewAction>
}
