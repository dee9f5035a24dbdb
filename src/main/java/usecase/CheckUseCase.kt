package usecase

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Tells whether a number is blocked. */
abstract class CheckUseCase {
    abstract fun checkNumber(number: String): Observable<ViewAction>
}
