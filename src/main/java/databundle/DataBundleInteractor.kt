/*
 * Sends one data share request and turns every outcome into a ViewAction, emitting ViewReset
 * before anything else. The reply is parsed in map on the io scheduler, and there is no observeOn
 * here, so the subscriber decides which thread receives the results.
 */
package databundle

import app.datashare.change.DataShareChange
import app.dialog2.JsonUtils
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.DataShareResponseDto
import com.smile.common.models.ErrorDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.share.DataShareApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import share.ShareInteractor

/** Posts a data share request: 200 gives the share response (code 0), other statuses the server's SRAError text (code 4), a lost connection code 9. */
class DataBundleInteractor : ShareInteractor {
    override fun shareData(body: DataShareApi.DataShareRequestBody): Observable<ViewAction> =
        NetworkApiClient.createService(DataShareApi::class.java)
            .shareData(body)
            .subscribeOn(Schedulers.io())
            .map { parseHttpResult(it) }
            .onErrorReturn { error ->
                DataShareChange.ErrorChange(code = if (NetworkUtils.isNetworkError(error)) 9 else 6)
            }
            .startWithItem(ViewAction.ViewReset)

    private fun parseHttpResult(response: Response<ResponseBody>): ViewAction =
        if (response.code() == 200) {
            try {
                DataShareChange.Success(0, GsonBuilder().create().fromJson(response.body()?.string(), DataShareResponseDto::class.java))
            } catch (e: Exception) {
                // A 200 reply whose body does not parse as DataShareResponseDto gives code 1
                // instead of a success.
                DataShareChange.ErrorChange(code = 1)
            }
        } else {
            try {
                // A missing error body fails the !! check and, like any other parse failure, falls
                // to the catch, which gives code 4 with no message.
                val serverError = JsonUtils.parseObject(response.errorBody()?.string()!!).getJSONObject("SRAError")
                val error = GsonBuilder().create().fromJson(serverError.toString(), ErrorDto::class.java)
                // A null errorDesc becomes an empty message.
                DataShareChange.ErrorChange(message = error.errorDesc ?: "", code = 4)
            } catch (e: Exception) {
                DataShareChange.ErrorChange(code = 4)
            }
        }
}
