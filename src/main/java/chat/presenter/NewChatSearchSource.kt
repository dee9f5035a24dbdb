package chat.presenter

import app.otp.model.ViewAction
import com.obderen.arch.model.chat.NewChatModel
import io.reactivex.Observable

/** Searches the loaded contacts for the typed text. */
abstract class NewChatSearchSource {
    abstract fun search(first: String, second: List<NewChatModel>): Observable<ViewAction>

    protected fun errorResponse(code: Int): ViewAction = ViewAction.ViewError(code = code)
}
