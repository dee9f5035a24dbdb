/*
 * Maps one validated registration input (RegisterViewState) to an Observable stream of ViewAction
 * results.
 */
package userstate

import app.otp.model.ViewAction
import app.registration.RegisterViewState
import io.reactivex.rxjava3.core.Observable

/** Looks the registering customer up. */
interface UserInteractor {
    fun execute(inputData: RegisterViewState): Observable<ViewAction>
}
