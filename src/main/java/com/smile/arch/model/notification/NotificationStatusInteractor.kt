/*
 * Sends a notification status update and turns the outcome into ViewActions. updateStatus runs the
 * request and passes each HTTP response to mapResponse. A 200 body goes to parseStatusResponse,
 * and other codes go to createErrorState. Stream failures also end in createErrorState, so
 * subscribers get ViewReset first and then one result.
 */
package com.smile.arch.model.notification

import com.smile.R
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.notification.NotificationApi
import com.smile.common.network.notification.NotificationStatusRequestBody
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.locale.LocalizedText
import app.logging.AppLogger
import app.otp.model.ViewAction
import app.otp.model.ViewAction.ViewError
import app.notifications.state.Success
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class NotificationStatusInteractor {

    /**
     * Logs the message and wraps it with the given source. A null message makes the !! throw, and
     * the catch then substitutes the localized unknown_error text.
     */
    private fun createErrorState(s: String?, errorSrc: Int): ViewAction {
        AppLogger.logError(s)
        var viewError : ViewError
        try {
            viewError = ViewError(s!!, errorSrc)
        } catch (e: Exception) {
            val locStr = LocalizedText.getLocalizedString(SmileApp.appContext, R.string.unknown_error)
            viewError =  ViewError(locStr, errorSrc)
        }
        return viewError
    }

    private fun mapResponse(response: Response<*>): ViewAction {
        // Only status 200 is parsed. Any other code, including other 2xx codes, is reported with
        // source 3 and the error body text, or with the fallback text when there is no error body.
        return if (response.code() == 200) {
            val msg = if (((response as Response<ResponseBody>).body() != null)) response.body()!!.string() else null
            parseStatusResponse(msg)
        } else {
            val msg = if ((response as Response<ResponseBody>).errorBody() != null) (response as Response<ResponseBody>).errorBody()!!.string() else null
            createErrorState(msg, 3)
        }
    }

    private fun parseStatusResponse(json: String?): ViewAction {
        try {
            val str = json ?: ""
            // A null or empty body counts as failure and never reaches JSONObject.
            if (str.isEmpty()) {
                AppLogger.logError("Empty JSON")
                return ViewError(code = 1)
            }
            AppLogger.logDebug(str)
            val jObj = JSONObject(str)
            // Example: {"done":true} gives Success, and {"done":false} gives ViewError(code = 1).
            // A missing key or malformed JSON throws, is logged, and ends at the same ViewError.
            val isDone = jObj.getBoolean("done")
            if (isDone)
                return Success(0, isDataRefresh = false)
            else
                return ViewError(code = 1)
        } catch (e: Exception) {
            AppLogger.logException(e, "Invalid JSON")
        }
        return ViewError(code = 1)
    }

    fun updateStatus(smileId: Long, notificationId: String, status: String): Observable<ViewAction> {
        val api = NetworkApiClient.createService(NotificationApi::class.java)
        // onErrorReturn turns errors from the request or the mapping into one error item, with
        // source 9 for network failures and 1 otherwise, so the stream completes normally.
        // startWithItem puts ViewReset ahead of it.
        return api.updateNotificationStatus(smileId, NotificationStatusRequestBody(notificationId, status))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { action: Response<*> -> this.mapResponse(action) }
                .cast(ViewAction::class.java)
                .onErrorReturn { throwable ->
                    if (NetworkUtils.isNetworkError(throwable)) {
                        createErrorState("", 9)
                    } else {
                        createErrorState("", 1)
                    }
                }
                .startWithItem(ViewAction.ViewReset)
    }
}
