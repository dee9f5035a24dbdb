package app.otp4

import io.reactivex.rxjava3.core.Observable

/** The registration's phone screen: each Next click asks for a code for the number typed. */
interface OtpView : OtpRequestIntents {
    fun submitClicks(): Observable<String>
    fun backClicks(): Observable<Boolean>

    override fun primaryIntents(): Observable<String> = submitClicks()
    override fun phoneIntents(): Observable<String> = backClicks().map { it.toString() }
}
