package app.sms.viewmodel

import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsAggregateModel
import io.reactivex.rxjava3.core.Observable

/**
 * The group-SMS compose screen as its view model sees it: the number whose conversation is
 * cleared, the messages to send (one per recipient), the number whose messages are loaded, and
 * each state it is given.
 */
interface GroupSmsSource {
    fun observeBlockRequests(): Observable<String>
    fun observeChatUpdates(): Observable<List<SmsAggregateModel>>
    fun observeViewRequests(): Observable<String>
    fun onViewStateChanged(viewState: ViewState)
}
