package profile.presenter

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the SIMs and devices on an account (SimDeviceInteractor). */
interface SimDeviceRepository {
    fun fetchSimDeviceInfo(mobileNumber: Long): Observable<ViewAction>
}
