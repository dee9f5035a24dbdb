package app.recharge.presenter

import app.otp.model.ViewAction
import com.smile.common.network.RechargeAirtimeApi
import io.reactivex.rxjava3.core.Observable

/** Sends an airtime sale through a payment gateway (wallet.recharge.AirtimePurchaseRepository), as view actions. */
interface AirtimeInteractor {
    fun purchaseAirtime(
        recipientPhoneNumber: String,
        walletProvider: String,
        requestBody: RechargeAirtimeApi.AirtimePurchaseRequestBody
    ): Observable<ViewAction>
}
