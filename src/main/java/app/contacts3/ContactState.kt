package app.contacts3

import app.view.ViewControl
import io.reactivex.rxjava3.core.Observable

/**
 * The VoIP home (DashboardFragment) as ContactViewModel reads it: each resume reloads the recent calls, the stored
 * number and activation code log in to the voice service. The home has no input for the provisional login.
 */
interface ContactState : ViewControl {
    fun sessionIntent(): Observable<Boolean>
    fun credentialsIntent(): Observable<Pair<String, String>>
    fun resumeIntent(): Observable<Boolean>
    fun dOtpValidation(): Observable<Pair<String, String>> = Observable.never()
}
