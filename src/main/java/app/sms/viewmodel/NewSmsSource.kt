package app.sms.viewmodel

import app.otp.model.ViewState
import contact.ContactDetail
import io.reactivex.rxjava3.core.Observable

/**
 * The new-SMS contact picker as its view models see it: the two reload requests (after the
 * contacts permission, and on resume or refresh), the typed queries with the list they filter,
 * and each state it is given.
 */
interface NewSmsSource {
    val permissionStream: Observable<Boolean>
    val resultStream: Observable<Boolean>
    val searchQueries: Observable<Pair<String, List<ContactDetail>>>
    fun renderViewState(viewState: ViewState)
}
