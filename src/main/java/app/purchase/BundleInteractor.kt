package app.purchase

import app.otp.model.ViewAction
import com.smile.common.network.bundle.PurchaseBundleAirtimeApi
import com.smile.common.network.bundle.PurchaseBundleApi
import io.reactivex.rxjava3.core.Observable

/** Buys a bundle through a payment gateway, or with airtime, and reports the outcome as a view action. */
interface BundleInteractor {
    fun purchaseBundle(
        method: String,
        phoneNumber: String,
        network: String,
        bundleId: Int,
        customerId: Long,
        requestBody: PurchaseBundleApi.BundlePurchaseRequestBody
    ): Observable<ViewAction>

    fun purchaseAirtime(amount: Int, requestBody: PurchaseBundleAirtimeApi.BundleAirtimeRequestBody): Observable<ViewAction>
}
