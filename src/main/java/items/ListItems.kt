package items

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.password.RecoverPasswordViewState

/** Changes of the recovery form. */
sealed class ListItems : ViewAction() {
    /** The username typed: kept, and submit enabled when it is not empty. */
    class Item(val username: String) : ListItems() {
        override fun reduce(state: ViewState): ViewState =
            (state as RecoverPasswordViewState).copy(username = username, submitButtonEnabled = username.isNotEmpty())
                .also { it.loading = state.loading; it.code = state.code; it.errorMessage = state.errorMessage }
    }
}
