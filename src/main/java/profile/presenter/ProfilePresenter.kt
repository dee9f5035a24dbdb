package profile.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.profile.KycInformationInteractor
import com.smile.arch.model.profile.KycInformationViewState
import io.reactivex.rxjava3.core.Observable
import app.scheduler.IoScheduler

/**
 * Uses KycInformationInteractor unless another interactor is passed in.
 */
class ProfilePresenter(
    private val interactor: KycInformationRepository = KycInformationInteractor()
) : ProfileBasePresenter() {

    /**
     * bind all actions (user intentions) to this presenter
     */
    override fun bindIntents() {
        // observe the view's actions
        val actions = observeIntents { it.countryChanges() }

        // fetch the information for each id asynchronously
        val changes = actions.flatMap { interactor.fetchKycInformation(it) }

        // Schedule working mode to be IoScheduler
        val cInteractions = Observable.mergeArray(changes.subscribeOn(IoScheduler.scheduler()))

        // Compose a state reducer
        val initialState: ViewState = KycInformationViewState()
        // scan emits initialState first, so the view renders an empty state before any fetch
        // finishes. An error from any fetch ends the stream.
        val states = cInteractions.scan(initialState, ::viewStateReducer)

        // render states on the view
        subscribeState(states) { view, state -> view.renderViewState(state) }
    }

    /**
     * Each partial change builds the next state from the previous one, so the presenter holds no
     * state of its own.
     */
    private fun viewStateReducer(previousState: ViewState, changes: ViewAction): ViewState {
        return changes.reduce(previousState)
    }
}
