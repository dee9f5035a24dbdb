package app.sms.viewmodel

import Hb.o_2
import com.smile.arch.intent.base.BaseViewState
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsInboxResult

class SmsInboxViewModel(
    val SmsInboxInteractor: SmsInboxInteractor,
    val readInteractor: SmsByNumberUseCase,
) : BaseInboxViewModel() {
    override fun bindIntents() {
        // The emitted value only triggers the call; it is not passed on.
        val unread = intent(SmsInboxSource::list)
            .Z { this.SmsInboxInteractor.isUnread() }

        // Unlike the unread intent, getSmsByNumber receives each value that SmsInboxSource::count
        // emits.
        val read = intent(SmsInboxSource::count)
            .Z(readInteractor::getSmsByNumber)

        // Both intents share one viewStateReducer, seeded with a new SmsInboxResult.
        bind(
            o_2.K(unread, read)
                .O<BaseViewState>(SmsInboxResult(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.render(state) }
    }
}
