/*
 * Sends the new password from the screen's submitted state, reporting each outcome as view
 * actions.
 */
package app.presenter2

import app.otp.model.ViewAction
import app.password.SetPasswordViewState
import io.reactivex.rxjava3.core.Observable

/** Sets the new password. */
interface ReportInteractor {
    fun submitPassword(inputData: SetPasswordViewState): Observable<ViewAction>
}
