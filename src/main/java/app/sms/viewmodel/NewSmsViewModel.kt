package app.sms.viewmodel

import Hb.o_2
import com.smile.arch.intent.base.BaseViewState
import com.obderen.arch.model.sms.ContactListLoader
import com.obderen.arch.model.sms.ContactListResult
import com.obderen.arch.model.sms.SmsSearchUseCase

class NewSmsViewModel(
    private var showAll: Boolean,
    val NewSmsInteractor: ContactsUseCase = ContactListLoader(showAll),
    val SearchInteractor: SearchInteractor = SmsSearchUseCase(),
) : BaseNewSmsViewModel() {
    override fun bindIntents() {
        // The emitted value only triggers the load; it is not passed on.
        val load = intent { if (showAll) it.allSms() else it.recentSms() }
            .Z { this.NewSmsInteractor.isNewSms() }

        val search = intent(NewSmsSource::list)
            .Z { this.SearchInteractor.search(it.first, it.second) }

        // The load and search results reduce from a new ContactListResult.
        bind(
            o_2.K(load, search)
                .O<BaseViewState>(ContactListResult(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.render(state) }
    }
}
