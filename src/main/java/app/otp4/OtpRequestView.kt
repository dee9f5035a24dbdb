package app.otp4

import io.reactivex.rxjava3.core.Observable

/** The guest screen: the submitted number asks for a code. */
interface OtpRequestView : OtpRequestIntents {
    fun createInputStream(): Observable<String>
    fun createSubject(): Observable<Boolean>

    override fun primaryIntents(): Observable<String> = createInputStream()
    override fun phoneIntents(): Observable<String> = createSubject().map { it.toString() }
}
