/*
 * Requests the balance accounts for an id from the balance service and turns the JSON success body
 * into a balance view action. The request observable is handed to adaptResponse from
 * ResponseHandler, and parseSuccess builds the action from a success body.
 */
package app.balance.remote

import api.response.ResponseHandler
import app.banner2.BalanceDetailApi
import app.otp.model.BalanceAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import io.reactivex.rxjava3.core.Observable

class BalanceDetailFetcher : ResponseHandler(), BalanceDetailApi {

    override fun fetchBalance(id: Long): Observable<ViewAction> {
        val observable =
            NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(id)
        return adaptResponse(observable)
    }

    override fun parseSuccess(success: String): ViewAction {
        val wrapper: BalanceDetailWrapper =
            GsonBuilder().create().fromJson(success, BalanceDetailWrapper::class.java)
        return BalanceAction.BalanceSuccess(0, wrapper)
    }

}
