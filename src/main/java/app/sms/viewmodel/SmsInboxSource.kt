package app.sms.viewmodel

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/**
 * The SMS inbox as its view model sees it: the requests to load the conversations, the numbers
 * whose messages are to be marked read, and each state it is given.
 */
interface SmsInboxSource {
    val list: Observable<Boolean>
    val count: Observable<String>
    fun render(viewState: ViewState)
}
