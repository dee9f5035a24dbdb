/*
 * Fetches all notifications for a smileId and turns the response into ViewActions.
 * loadNotifications runs the request, and mapResponse splits on status 200. getSuccessResponse
 * parses the body into NotificationItem objects, while createErrorState covers non-200 codes and
 * stream errors. Subscribers see ViewReset first, then one Success or ViewError.
 */
package com.smile.arch.model.notification

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.smile.R
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.notification.NotificationApi
import com.smile.common.network.notification.NotificationItem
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
import org.json.JSONArray
import retrofit2.Response

class UserAllNotificationInteractor {

    /**
     * A null message throws at the !!, so the catch substitutes the localized unknown_error text.
     * Non-null messages pass through unchanged with the given source.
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
        // Any code other than 200 is reported with source 3 and the error body text. When the
        // error body is null, the fallback text is used instead.
        return if (response.code() == 200) {
            val msg = if (((response as Response<ResponseBody>).body() != null)) response.body()!!.string() else null
            getSuccessResponse(msg)
        } else {
            val msg = if ((response as Response<ResponseBody>).errorBody() != null) (response as Response<ResponseBody>).errorBody()!!.string() else null
            createErrorState(msg, 3)
        }
    }

    private fun getSuccessResponse(json: String?): ViewAction {
        try {
            val str = json ?: ""
            if (str.isEmpty()) {
                AppLogger.logError("Empty JSON")
                return ViewError(code = 1)
            }
            AppLogger.logDebug(str)
            val gson = GsonBuilder().create()
            // JSONArray rejects a body that is not an array, so the catch returns ViewError(code =
            // 1). A body of "[]" gives a Success with an empty list.
            val mList = gson.fromJson<ArrayList<NotificationItem>>(JSONArray(str).toString(), object : TypeToken<List<NotificationItem>>() {}.type)
            // The third argument is true here, while the status update builds its Success with
            // isDataRefresh = false.
            return Success(0, mList!!, true)
        } catch (e: Exception) {
            AppLogger.logException(e, "Invalid JSON")
        }
        return ViewError(code = 1)
    }

    fun loadNotifications(smileId: Long): Observable<ViewAction> {
        val api = NetworkApiClient.createService(NotificationApi::class.java)
        // onErrorReturn turns any upstream error into one error item, with source 9 for network
        // errors and 1 otherwise, so the subscriber never gets onError. startWithItem puts
        // ViewReset before the result.
        return api.getNotifications(smileId)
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
