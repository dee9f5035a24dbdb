/*
 * Carries the recent-contact list for the screen; it starts empty and can be reassigned.
 */
package app.calls

import app.otp.model.ViewState

data class RecentContactViewState(var contactList:List<RecentContact> = ArrayList()):ViewState()
