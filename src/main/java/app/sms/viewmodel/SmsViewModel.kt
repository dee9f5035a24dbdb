package app.sms.viewmodel

import Hb.o_2
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsCountUseCase
import com.obderen.arch.model.sms.SmsNumberVerifyUseCase
import com.obderen.arch.model.sms.SmsViewState

class SmsViewModel(
    SmsInteractor: SmsThreadBaseUseCase,
    clearInteractor: ClearInteractor,
    SaveSmsInteractor: SmsInsertBaseUseCase,
    SmsBlockContactInteractor: ContactSmsBaseUseCase,
    SmsUnBlockContactInteractor: SmsUnBlockContactUseCase,
    isBlockContactInteractor: SmsNumberVerifyUseCase,
    readInteractor: SmsByNumberUseCase,
    deleteInteractor: SmsCountUseCase
) : ChatPresenter() {

    /**
     * Constructor arguments are kept as properties so made() can reach them; the capitalized
     * parameter names become lower-case properties.
     */
    val smsInteractor = SmsInteractor
    val clearInteractor = clearInteractor
    val saveSmsInteractor = SaveSmsInteractor
    val smsBlockContactInteractor = SmsBlockContactInteractor
    val smsUnBlockContactInteractor = SmsUnBlockContactInteractor
    val isBlockContactInteractor = isBlockContactInteractor
    val readInteractor = readInteractor
    val deleteInteractor = deleteInteractor

    /**
     * Block and unblock intents carry a pair whose first and second go to the interactor as
     * separate arguments.
     */
    override fun made() {
        // Every view intent is mapped to its interactor; the results are merged and reduced into one view state.
        val combined = o_2.K(
            intent { it.loadThreadIntent() }.Z { smsInteractor.execute(it) },
            intent { it.clearIntent() }.Z { clearInteractor.execute(it) },
            intent { it.saveSmsIntent() }.Z { saveSmsInteractor.execute(it) },
            intent { it.blockContactIntent() }.Z { smsBlockContactInteractor.execute(it.first, it.second) },
            intent { it.unblockContactIntent() }.Z { smsUnBlockContactInteractor.execute(it.first, it.second) },
            intent { it.checkBlockedIntent() }.Z { isBlockContactInteractor.execute(it) },
            intent { it.readIntent() }.Z { readInteractor.execute(it) },
            intent { it.deleteIntent() }.Z { deleteInteractor.execute(it) }
        )
        // viewStateReducer receives the previous state first; a default SmsViewState() is where
        // that chain begins.
        val viewState = combined.O(SmsViewState()) { acc, v ->
            viewStateReducer(acc, v)
        }
        subscribeViewState(viewState) { vs, action ->
            vs.render(action)
        }
    }
}
