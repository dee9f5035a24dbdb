package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/** A chat data source answering with a reply: a successful body is parsed into an action, any other reply is an error with its HTTP code. */
abstract class ChatResponseSource {
    protected abstract fun parse(success: String): ViewAction

    protected fun adaptResponse(response: Observable<Response<ResponseBody>>): Observable<ViewAction> =
        response.map { if (it.isSuccessful) parse(it.body()!!.string()) else errorResponse(it.code()) }

    protected fun errorResponse(code: Int): ViewAction = ViewAction.ViewError(code = code)
}
