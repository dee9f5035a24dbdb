/*
 * Sends bundle and airtime purchase requests through Retrofit services and turns each reply into a
 * stream of ViewAction values. Each stream emits ViewReset first, runs the call on the IO
 * scheduler and delivers results on the main thread. mapResponse turns an HTTP reply into
 * ViewSuccess or ViewError, and onErrorReturn turns a thrown error into a ViewError with code 9
 * for network failures or 1 otherwise. parseError and parseBundleBody catch their own exceptions,
 * so a parsing failure becomes a ViewError.
 */
package app.bundle.purchase

import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction.ViewError
import app.locale.LocalizedText
import app.otp.model.ViewAction
import app.purchase.BundleInteractor
import com.google.gson.GsonBuilder
import com.smile.common.models.ErrorDto
import com.smile.common.models.PurchaseBundleWrapper
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.bundle.PurchaseBundleAirtimeApi
import com.smile.common.network.bundle.PurchaseBundleApi
import com.smile.main.SmileApp
import android.util.Log
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PurchaseBundleRepositoryImpl : BundleInteractor {

    override fun purchaseBundle(
        gatewayCode: String,
        recipientPhoneNumber: String,
        walletProvider: String,
        productId: Int,
        bundleId: Long,
        requestBody: PurchaseBundleApi.BundlePurchaseRequestBody
    ): Observable<ViewAction> {
        // startWithItem puts ViewReset ahead of the reply, and onErrorReturn replaces an error
        // signal with one ViewError followed by completion.
        return NetworkApiClient.createService(PurchaseBundleApi::class.java)
            .purchaseBundle(
                bundleId, gatewayCode, productId,recipientPhoneNumber, walletProvider, body = requestBody
                    )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapResponse(it) }
            .cast(ViewAction::class.java)
            .onErrorReturn { throwable: Throwable ->
                if (NetworkUtils.isNetworkError(throwable)) {
                    // JSONObject throws on an empty string, so parseError falls through to the
                    // localized generic message, and only the code, 9 or 1, differs.
                    parseError("", 9)
                } else {
                    parseError("", 1)
                }
            }
            .startWithItem(ViewAction.ViewReset)
    }

    override fun purchaseAirtime(
        amount: Int,
        requestBody: PurchaseBundleAirtimeApi.BundleAirtimeRequestBody
    ): Observable<ViewAction> {
        return NetworkApiClient.createService(PurchaseBundleAirtimeApi::class.java)
            .purchaseAirtimeBundle(amount, body = requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapResponse(it) }
            .cast(ViewAction::class.java)
            .onErrorReturn { throwable: Throwable ->
                parseError("", if (NetworkUtils.isNetworkError(throwable)) 9 else 1)
            }
            .startWithItem(ViewAction.ViewReset)
    }

    /**
     * Expects an object under the key SRAError with errorCode and errorDesc; errorCode SRA-0021
     * gives code 13, and any other code gives type. A null or unparsable errMsg, or a missing
     * errorCode, is caught and yields the generic localized message with type.
     */
    private fun parseError(errMsg: String?, type: Int): ViewAction{
        return try{
            val errorJson = JSONObject(errMsg!!)
           val errorResponse = errorJson.getJSONObject("SRAError")
            val errorDto =  GsonBuilder().create().fromJson<ErrorDto>(errorResponse.toString(), ErrorDto::class.java)
            if(errorResponse.getString("errorCode") == "SRA-0021"){
                ViewError(errorDto.errorDesc?:"", 13)
            }else{
                ViewError(errorDto.errorDesc?:"", type)
            }

        }catch (ex: Exception){
            ViewError(LocalizedText.getLocalizedString(SmileApp.appContext,R.string.generic_error_msg), type)
        }
    }

    private fun mapResponse(response: Response<*>): ViewAction {
        // Only 200 counts as success; any other code, including other 2xx codes, goes to
        // parseError with type 3. string() consumes the body stream, so each body is read once
        // here.
        return when (response.code()) {
            200 -> {
                parseBundleBody((response.body() as ResponseBody?)?.string())
            }

            else -> parseError(response.errorBody()?.string(), 3)
        }
    }

    /**
     * A reply containing a done key gives a wrapper holding null; otherwise Gson fills the
     * wrapper, and a null result from fromJson fails at the !! and is caught. Null, empty or
     * non-object text gives a ViewError with code 1.
     */
    private fun parseBundleBody(msg: String?): ViewAction {
        return try {
            if (msg.isNullOrEmpty()) {
                ViewError(code = 1)
            } else {
                val jsonObj = JSONObject(msg)
                val responseBody = if (jsonObj.has("done")) {
                    PurchaseBundleWrapper(null)
                } else {
                    GsonBuilder().create().fromJson(msg, PurchaseBundleWrapper::class.java)!!
                }
                ViewSuccess(0, responseBody)
            }
        } catch (e: Exception) {
            Log.d("PurchaseBundleRepo", "Invalid JSON", e)
            ViewError(code = 1)
        }
    }
}
