/*
 * Merges the results of clearing, saving and loading group SMS into one view state stream. Each
 * one starts from an SmsViewState and is reduced by viewStateReducer. Each switchMap drops an
 * unfinished call when a newer request of the same kind arrives.
 */
package app.sms.viewmodel

import io.reactivex.rxjava3.core.Observable as o_2
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsViewState

class GroupSmsViewModel(
    val clearInteractor: ClearSmsInteractor,
    val saveSmsInteractor: SaveSmsInteractor,
    val getAllGroupSms: GetAllGroupSmsInteractor,
) : BaseViewModel() {
    override fun bindIntents() {
        val clear = intent(GroupSmsSource::observeBlockRequests)
            .switchMap(clearInteractor::lookup)

        val save = intent(GroupSmsSource::observeChatUpdates)
            .switchMap { saveSmsInteractor.sendAll(it.toMutableList()) }

        val load = intent(GroupSmsSource::observeViewRequests)
            .switchMap(getAllGroupSms::search)

        bind(
            o_2.merge(clear, save, load)
                .scan<ViewState>(SmsViewState(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.onViewStateChanged(state) }
    }
}
