/*
 * Passes each SaveView state to SmsInsertUseCase.save, where switchMap drops superseded saves.
 * Results are folded by viewStateReducer from an initial BaseViewState, then rendered through
 * CacheAware.
 */
package app.save

import com.smile.arch.intent.base.BaseViewState
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsInsertUseCase
import state.reducer.CacheAware

class SavePresenter(val saveInteractor: SmsInsertUseCase) : BasePresenter() {
    override fun wire() {
        subscribeViewState(intent { view: SaveView -> view.getViewStates()}
                .switchMap { saveInteractor.save(it) }
                .scan<ViewState>(BaseViewState(), ::viewStateReducer)) { view, change -> (view as CacheAware).render(change as BaseViewState) }
    }

}
