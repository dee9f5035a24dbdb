package app.otp4

import app.view.ViewControl
import io.reactivex.rxjava3.core.Observable

/** What OtpRequestViewModel reads from its screen: number changes, and the numbers to send a code to. */
interface OtpRequestIntents : ViewControl {
    fun phoneIntents(): Observable<String>
    fun primaryIntents(): Observable<String>
}
