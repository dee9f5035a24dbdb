package app.sms.viewmodel

import app.otp.model.ViewAction
import com.obderen.arch.model.sms.SmsAggregateModel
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
