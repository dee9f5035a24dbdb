package app.sms.viewmodel

import Hb.o_2
import com.smile.arch.intent.base.BaseViewState
import com.obderen.arch.model.sms.SmsViewState

class GroupSmsViewModel(
    val clearInteractor: ClearSmsInteractor,
    val saveSmsInteractor: SaveSmsInteractor,
    val getAllGroupSms: GetAllGroupSmsInteractor,
) : BaseViewModel() {
    override fun bindIntents() {
        val clear = intent(GroupSmsSource::list)
            .Z(clearInteractor::clear)

        val save = intent(GroupSmsSource::count)
            .Z(saveSmsInteractor::save)

        val load = intent(GroupSmsSource::recipients)
            .Z(getAllGroupSms::load)

        // The clear, save and load results all pass through viewStateReducer, starting from a new
        // SmsViewState, and each resulting state is rendered.
        bind(
            o_2.K(clear, save, load)
                .O<BaseViewState>(SmsViewState(), ::viewStateReducer)
        ) { viewAction, state -> viewAction.render(state) }
    }
}
