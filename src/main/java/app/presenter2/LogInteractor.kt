package app.presenter2

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Finds the customer by username and sends a code to the phone number. */
interface LogInteractor {
    fun resendOtp(smileUserName: String, gsmMobileNumber: String): Observable<ViewAction>
}
