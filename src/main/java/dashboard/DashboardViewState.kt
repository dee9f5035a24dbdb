/*
 * View state holding recent contacts, with both lists empty by default.
 */
package dashboard

import app.calls.RecentContact
import app.otp.model.ViewState

data class DashboardViewState(
    private val recent_chatlist: MutableList<RecentContact> = mutableListOf(),
    var recent_contacts: List<RecentContact> = mutableListOf()
): ViewState()
