package profile.presenter

import com.smile.arch.intent.base.BasePartialChanges
import com.smile.arch.intent.base.BaseViewState
import com.smile.arch.model.profile.SimDeviceInteractor
import com.smile.arch.model.profile.SimDeviceViewState
import io.reactivex.Observable
import scheduler.IoScheduler
import state.reducer.CacheAware

/**
 * Uses SimDeviceInteractor unless another interactor is passed in.
 */
class DeviceProfilePresenter(
    private val interactor: DeviceInteractor = SimDeviceInteractor()
) : BaseDevicePresenter() {

    /**
     * bind all actions (user intentions) to this presenter
     */
    override fun bindIntents() {
        // observe the view's actions
        val actions = observeIntents { it.ids() }

        // fetch the information for each id asynchronously
        val changes = actions.flatMapSingle { interactor.fetchSimDeviceInfo(it) }

        // Schedule working mode to be IoScheduler
        val cInteractions = Observable.mergeArray(changes.subscribeOn(IoScheduler.get()))

        // Compose a state reducer
        val initialState = SimDeviceViewState()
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
    private fun viewStateReducer(previousState: BaseViewState, changes: BasePartialChanges): BaseViewState {
        return changes.reduce(previousState)
    }
}
