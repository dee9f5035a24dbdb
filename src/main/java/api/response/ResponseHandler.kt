/*
 * Turns a stream of raw Retrofit responses into ViewAction events for the screen. adaptResponse
 * runs the request on the io scheduler, delivers results on the main thread and emits ViewReset
 * before anything else. HTTP 200 bodies go through parseBody, which rejects empty or non-JSON text
 * and otherwise hands off to parseSuccess, the hook subclasses override. Every other status goes
 * through getErrorResponse with the constructor's statusCode, which reads the "SRAError" object
 * out of a JSON error body.
 */
package api.response

import app.dialog2.JsonUtils
import app.locale.getLocalizedString
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.ErrorDto
import com.smile.main.R
import com.smile.main.SmileApp
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException

/**
 * statusCode is the code put on errors for non-200 responses.
 */
abstract class ResponseHandler(private val statusCode: Int = 1) {
    fun adaptResponse(observable: Observable<Response<ResponseBody>>): Observable<ViewAction> {
        // Because of onErrorReturn, a failure ends the stream with one ViewError instead of an
        // error signal.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { apiResponse -> getResponseIntent(apiResponse) }
                .cast(ViewAction::class.java)
                .onErrorReturn { throwable ->
                    // I/O failures are reported with code 9, anything else with code 1
                    if (throwable is IOException) {
                        getErrorResponse(9)
                    } else {
                        getErrorResponse(1)
                    }
                }
                .startWithItem(ViewAction.ViewReset)

    }

    /**
     * Only exactly 200 counts as success, so 201 or 204 take the error branch.
     */
    private fun getResponseIntent(response: Response<ResponseBody>, code: Int = response.code()): ViewAction {
        if (code == 200) {
            val body = response.body()
            // string() consumes the body, so it is read only here.
            return parseBody(body?.string())
        } else {
            val errorBody = response.errorBody()
            return getErrorResponse(statusCode, errorBody?.string())
        }
    }

    @Throws(JSONException::class)
    protected open fun parseBody(body: String?): ViewAction {
        return if (body == null || body.isEmpty() || !JsonUtils.isValidJson(body)) {
            ViewAction.ViewError(code = 1)
        } else {
            parseSuccess(body)
        }
    }

    @Throws(JSONException::class)
    protected open fun parseSuccess(success: String): ViewAction {
        // Ignores the content and always reports ViewSuccess(0) unless overridden.
        return ViewAction.ViewSuccess(0)
    }

    protected open fun getErrorResponse(code: Int, error: String? = SmileApp.appContext.getLocalizedString(R.string.connection_error)): ViewAction {
        var error = error
        // Null, empty or non-JSON error text is replaced by the localized connection_error
        // message.
        if (error == null || error.isEmpty() || !JsonUtils.isValidJson(error)) {
            error = SmileApp.appContext.getLocalizedString(R.string.connection_error)
            return ViewAction.ViewError(error!!, code)
        } else {
            val errorJson = JSONObject(error)
            // A missing "SRAError" key throws JSONException, which reaches onErrorReturn and
            // becomes code 1.
            val jsonObject = errorJson.getJSONObject("SRAError")
            val errorDto = GsonBuilder().create().fromJson(jsonObject.toString(), ErrorDto::class.java)

            // A missing errorDesc yields an empty message.
            val message = if (errorDto.errorDesc != null) errorDto.errorDesc else ""
            // SRA-0027 is reported with code 12 instead of the given one
            return if (errorDto.errorCode.equals("SRA-0027")) {
                ViewAction.ViewError(message!!, 12)
            } else {
                ViewAction.ViewError(message!!, code)
            }
        }

    }
}
