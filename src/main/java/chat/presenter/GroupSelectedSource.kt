package chat.presenter

import app.otp.model.ViewAction
import io.reactivex.Observable

/** Where the contacts already picked for a group chat come from; parseSelected turns the reply body into the list action. */
abstract class GroupSelectedSource : ChatResponseSource() {
    abstract fun loadSelected(): Observable<ViewAction>

    abstract fun parseSelected(success: String): ViewAction

    override fun parse(success: String) = parseSelected(success)
}
