package profile.presenter

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.profile.SimDeviceInteractor
import com.smile.arch.model.profile.SimDeviceViewState
import io.reactivex.rxjava3.core.Observable
import app.scheduler.IoScheduler
import state.reducer.CacheAware

/**
 * Uses SimDeviceInteractor unless another interactor is passed in.
 */
class DeviceProfilePresenter(
    private val interactor: SimDeviceRepository = SimDeviceInteractor()
) : PresenterBase() {

    /**
     * bind all actions (user intentions) to this presenter
     */
    override fun bindIntents() {
        // observe the view's actions
        val actions = observeIntents { it.loadIntent() }

        // fetch the information for each id asynchronously
        val changes = actions.flatMap { interactor.fetchSimDeviceInfo(it) }

        // Schedule working mode to be IoScheduler
        val cInteractions = Observable.mergeArray(changes.subscribeOn(IoScheduler.scheduler()))

        // Compose a state reducer
        val initialState: ViewState = SimDeviceViewState()
        // scan emits initialState first, so the view renders an empty state before any fetch
        // finishes. An error from any fetch ends the stream.
        val states = cInteractions.scan(initialState, ::viewStateReducer)

        // render states on the view
        subscribeState(states) { view, state -> (view as CacheAware).render(state) }
    }

    /**
     * Each partial change builds the next state from the previous one, so the presenter holds no
     * state of its own.
     */
    private fun viewStateReducer(previousState: ViewState, changes: ViewAction): ViewState {
        return changes.reduce(previousState)
    }
}
