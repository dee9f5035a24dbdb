/*
 * Combines the inbox list load and per-number SMS lookups into one SmsInboxResult state, which
 * starts empty and is updated by viewStateReducer. Each new state is passed to render.
 */
package app.sms.viewmodel

import io.reactivex.rxjava3.core.Observable as o_2
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsInboxResult

class SmsInboxViewModel(
    val SmsInboxInteractor: SmsInboxInteractor,
    val readInteractor: SmsByNumberUseCase,
) : BaseInboxViewModel() {
    override fun bindIntents() {
        // The emitted value only triggers the call; it is not passed on.
        val unread = intent(SmsInboxSource::list)
            .switchMap { this.SmsInboxInteractor.load() }

        // Each count emission is passed to getSmsByNumber; a newer emission cancels the lookup
        // still running.
        val read = intent(SmsInboxSource::count)
            .switchMap(readInteractor::getSmsByNumber)

        bind(
            o_2.merge(unread, read)
                .scan<ViewState>(SmsInboxResult(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.render(state) }
    }
}
