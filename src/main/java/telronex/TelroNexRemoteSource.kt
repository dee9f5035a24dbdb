package telronex

import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction
import api.response.ResponseHandler
import app.airtime2.TelroNexInteractor
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.share.TelroNexApi

class TelroNexRemoteSource : ResponseHandler(), TelroNexInteractor {


    override fun sendTelroNex(requestBody: TelroNexApi.TelroNexRequestBody): Observable<ViewAction> {
        // A new TelroNexApi service is created on every call, and its result goes through
        // adaptResponse.
        return adaptResponse(NetworkApiClient.createService(TelroNexApi::class.java).shareAirtime(requestBody))
    }

}
