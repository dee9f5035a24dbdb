/*
 * Applies a load result to a notification view state: it copies the result code, clears loading,
 * and replaces the list only when the result is a refresh.
 */
package app.notifications.state

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.notification.NotificationViewState
import com.smile.common.network.notification.NotificationItem

data class Success(
    private val code: Int,
    private val response: ArrayList<NotificationItem> = ArrayList(),
    private val isDataRefresh: Boolean = false
) : ViewAction() {

    override fun reduce(state: ViewState): ViewState {
        (state as NotificationViewState).apply {
            this.code = this@Success.code
            loading = false
            // Without the refresh flag, the current data is kept even if response holds items.
            if (this@Success.isDataRefresh) data = response
            this.isDataRefresh = this@Success.isDataRefresh
        }
        return state
    }

}
