package profile.presenter

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The KYC screen as its presenter reads it: the customer id whose KYC details to load, and each rendered state. */
interface ProfileView {
    fun countryChanges(): Observable<Long>
    fun renderViewState(viewState: ViewState)
}
