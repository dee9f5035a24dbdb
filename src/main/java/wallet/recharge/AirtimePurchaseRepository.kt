/*
 * Sends an airtime purchase and passes the resulting call to the inherited adaptResponse.
 * parseSuccess overrides the inherited hook and turns a success body into AirtimeAction.Success
 * with code 0, carrying the parsed wrapper.
 */
package wallet.recharge

import api.response.ResponseHandler
import app.otp.model.ViewAction
import app.recharge.action.AirtimeAction
import app.recharge.presenter.AirtimeInteractor
import com.google.gson.GsonBuilder
import com.smile.common.models.PurchaseBundleWrapper
import com.smile.common.network.RechargeAirtimeApi
import com.smile.common.network.apiclient.NetworkApiClient
import io.reactivex.rxjava3.core.Observable

class AirtimePurchaseRepository : ResponseHandler(), AirtimeInteractor {

    override fun purchaseAirtime(
        recipientPhoneNumber: String,
        walletProvider: String,
        requestBody: RechargeAirtimeApi.AirtimePurchaseRequestBody
    ): Observable<ViewAction> {
        return adaptResponse(
            NetworkApiClient.createService(RechargeAirtimeApi::class.java)
                .purchaseAirtime(walletProvider, recipientPhoneNumber, requestBody)
        )
    }

    override fun parseSuccess(success: String): ViewAction {
        // The !! throws if Gson returns null instead of a wrapper.
        with(GsonBuilder().create().fromJson(success, PurchaseBundleWrapper::class.java)!!) {
            return AirtimeAction.Success(0, response = this)
        }
    }
}
