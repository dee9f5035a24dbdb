package profile.presenter

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads a customer's KYC details (KycInformationInteractor). */
interface KycInformationRepository {
    fun fetchKycInformation(mobileNumber: Long): Observable<ViewAction>
}
