package app.presenter2

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The password recovery's first screen: the username typed, and (username, phone number) pairs submitted. */
interface InputEvents {
    fun nameChanges(): Observable<String>
    fun submitClicks(): Observable<Pair<String, String>>
    fun render(viewState: ViewState)
}
