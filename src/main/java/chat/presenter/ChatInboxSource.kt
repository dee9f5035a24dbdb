package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/** Where the chat inbox comes from: a reply whose body parseInbox turns into the inbox action. */
abstract class ChatInboxSource {
    abstract fun loadInbox(): Observable<ViewAction>

    abstract fun parseInbox(success: String): ViewAction

    /** A successful reply goes to parseInbox; any other becomes an error carrying the HTTP code. */
    protected fun adaptResponse(response: Observable<Response<ResponseBody>>): Observable<ViewAction> =
        response.map { if (it.isSuccessful) parseInbox(it.body()!!.string()) else errorResponse(it.code()) }

    protected fun errorResponse(code: Int): ViewAction = ViewAction.ViewError(code = code)
}
