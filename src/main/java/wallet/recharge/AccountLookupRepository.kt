/*
 * Looks up an account by voice number and turns every outcome into a ViewAction stream.
 * fetchAccountId first emits ViewReset, then one result. A 200 with a parseable body gives
 * RechargeAction.Success with code 0, and an empty or unparseable body gives ErrorMessage with
 * code 1. A non-200 response gives ViewError with code 6, and a thrown error gives ViewError with
 * code 9 for network errors or 1 otherwise. ViewError messages come from the "SRAError" object in
 * the error body, falling back to a string resource.
 */
package wallet.recharge

import android.content.Context
import app.otp.model.ViewAction
import app.recharge.action.RechargeAction
import app.recharge.presenter.AccountLookupInteractor
import com.google.gson.GsonBuilder
import com.smile.common.models.AccountIDResponseDto
import com.smile.common.models.ErrorDto
import com.smile.common.network.AccountApi
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class AccountLookupRepository(private val appContext: Context) : AccountLookupInteractor {

    override fun fetchAccountId(smileVoiceNumber: String): Observable<ViewAction> {
        return NetworkApiClient.createService(AccountApi::class.java)
            .getSmileVoiceAccount(smileVoiceNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map{ response ->  parseResponse(response) }
            .cast(ViewAction::class.java)
            .onErrorReturn { e: Throwable ->
                if (NetworkUtils.isNetworkError(e))
                    // An empty string is not valid JSON, so both thrown-error cases always carry
                    // the string-resource message.
                    buildErrorResult("", 9)
                else
                    buildErrorResult("", 1)
            }
            .startWithItem(ViewAction.ViewReset)
    }

    private fun buildErrorResult(jsonString: String, errorCode: Int): ViewAction {
        // Any failure in this block, such as a missing "SRAError" key or a body that is not JSON,
        // falls to the resource message; a null errorDesc gives an empty message.
        val message = try {
            val errorJson = JSONObject(jsonString)
                .getJSONObject("SRAError")
                .toString()
            GsonBuilder().create()
                .fromJson(errorJson, ErrorDto::class.java)
                .errorDesc ?: ""
        } catch (e: Exception) {
            appContext.getString(R.string.account_fetch_error)
        }
        return ViewAction.ViewError(message, errorCode)
    }

    private fun parseResponse(response: Response<*>): ViewAction {
        return when (response.code()) {
            200 -> {
                // The body can be read as a string only once, so it is read here and passed on.
                val responseBody = response.body() as ResponseBody?
                parseAccountId(responseBody?.string())
            }
            else -> {
                val errorBody = response.errorBody()
                buildErrorResult(errorBody?.string() ?: "", 6)
            }
        }
    }

    private fun parseAccountId(responseString: String?): ViewAction {
        return try {
            val json = responseString ?: ""

            if (json.isEmpty()) {
                RechargeAction.ErrorMessage(code = 1)
            } else {
                val responseDto = GsonBuilder().create()
                    .fromJson(json, AccountIDResponseDto::class.java)!!
                RechargeAction.Success(code = 0, response = responseDto)
            }
        } catch (e: Exception) {
            Logger.d(e, "Invalid JSON")
            RechargeAction.ErrorMessage(code = 1)
        }
    }

}
