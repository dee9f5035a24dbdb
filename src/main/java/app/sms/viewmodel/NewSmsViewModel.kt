/*
 * Builds the new-SMS screen state from two sources: a contact list load and search queries. Each
 * query's first and second values become the search arguments. The results are merged, folded by
 * viewStateReducer from an empty ContactListResult and rendered through renderViewState.
 */
package app.sms.viewmodel

import io.reactivex.rxjava3.core.Observable as o_2
import app.otp.model.ViewState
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
        val load = intent { if (showAll) it.permissionStream else it.resultStream }
            .switchMap { this.NewSmsInteractor.load() }

        val search = intent(NewSmsSource::searchQueries)
            .switchMap { this.SearchInteractor.search(it.first, it.second) }

        bind(
            o_2.merge(load, search)
                .scan<ViewState>(ContactListResult(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.renderViewState(state) }
    }
}
