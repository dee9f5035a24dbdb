package contacts4

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Logs a customer in; LoginUseCase does it against auth/1/tokens and auth/1/customers. */
interface ContactsInteractor {
    fun login(fullname: String, mobileNumber: String): Observable<ViewAction>
}
