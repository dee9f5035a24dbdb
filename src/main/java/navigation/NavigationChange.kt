package navigation

import app.otp.model.ViewAction
import app.otp.model.ViewState

/** Actions from the view's dialog events: they carry the event and leave the view state as it is. */
sealed class NavigationChange : ViewAction() {
    data class Chat(val event: Any) : NavigationChange()
    data class Profile(val event: Any) : NavigationChange()

    override fun reduce(state: ViewState): ViewState = state
}
