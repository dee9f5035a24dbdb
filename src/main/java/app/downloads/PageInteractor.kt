package app.downloads

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads one page of the account's transaction history. */
interface PageInteractor {
    fun fetchPage(country: Int?, dateFrom: String, dateTo: String, limit: Int, recordType: String, offset: Int): Observable<ViewAction>
}
