/*
 * Defines an action that applies loaded SMS messages to an SmsViewState in place. It sets the
 * code, clears loading and success, and returns the same object.
 */
package app.sms.action

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsViewState

sealed class SmsLoadAction : ViewAction() {
    data class SmsLoaded(
        private val code: Int,
        private val SmsLoaded: List<SmsAggregateModel>
    ) : SmsLoadAction() {
        override fun reduce(state: ViewState): ViewState {
            // Any other state type throws ClassCastException here.
            val smsViewState = state as SmsViewState
            smsViewState.smsList = SmsLoaded.toMutableList()
            smsViewState.code = code
            smsViewState.loading = false
            smsViewState.success = false;
            return smsViewState
        }
    }
}
