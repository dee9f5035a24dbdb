package result

import app.calls.RecentContact
import app.otp.model.ViewAction
import app.otp.model.ViewState
import dashboard.DashboardViewState

/** A loaded list for the VoIP home: it becomes the state's recent contacts, marked with its code. */
sealed class DataResult : ViewAction() {
    data class Success(val code: Int, val data: List<RecentContact>) : DataResult() {
        override fun reduce(state: ViewState): ViewState {
            (state as DashboardViewState).recent_contacts = data
            return state.applySuccess(code = code)
        }
    }
}
