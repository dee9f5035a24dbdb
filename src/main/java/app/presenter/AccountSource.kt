package app.presenter

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Looks up a voice account by its number, as the actions that update the account form. */
interface AccountSource {
    fun fetchAccount(smileVoiceNumber: String): Observable<ViewAction>
}
