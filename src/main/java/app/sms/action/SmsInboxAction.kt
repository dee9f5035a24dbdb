/*
 * Defines an action that stores loaded inbox messages and a result code on an SmsInboxResult. It
 * clears the loading flag and returns the same object it changed.
 */
package app.sms.action

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsInboxResult

sealed class SmsInboxAction : ViewAction() {
    data class SmsInboxLoaded(
        private val code: Int,
        private val SmsInboxLoaded: List<SmsAggregateModel>
    ) : SmsInboxAction() {
        override fun reduce(state: ViewState): ViewState {
            val smsInboxResult = state as SmsInboxResult
            // The action's list is assigned as it is, so the state and the action share one list
            // instance.
            smsInboxResult.SmsInboxList = SmsInboxLoaded
            smsInboxResult.code = code
            smsInboxResult.loading = false
            smsInboxResult.success = false;
            return smsInboxResult
        }
    }

}
