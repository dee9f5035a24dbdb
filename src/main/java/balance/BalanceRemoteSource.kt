/*
 * Fetches the balance accounts for an account id from the network service and turns a successful
 * response body into a balance view action. The request goes through the inherited adaptResponse,
 * and this class overrides parseSuccess to read the body.
 */
package balance

import api.response.ResponseHandler
import app.otp.model.BalanceAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import presenter.base.BalanceDataSource

class BalanceRemoteSource : ResponseHandler(), BalanceDataSource {
    override fun getBalanceAccounts(accountId: Long) =
        adaptResponse(NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(accountId))

    override fun parseSuccess(success: String): ViewAction {
        val gs = GsonBuilder().create()
        val wrapper = gs.fromJson(success, BalanceDetailWrapper::class.java)
        // The !! throws if Gson returns null for the body, so no success action is built without
        // data; the first argument is always 0.
        return BalanceAction.BalanceSuccess(0, response = wrapper!!)
    }
}
