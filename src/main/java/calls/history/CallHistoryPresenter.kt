/*
 * Turns call-history events into page loads and folds the results into the HistoryScreenState
 * rendered by the view.
 */
package calls.history

import history.HistoryScreenState
import io.reactivex.rxjava3.core.Observable

/**
 * Presents call history data to the UI layer.
 */
class CallHistoryPresenter(
    val loadCallHistoryInteractor: CallHistoryInteractor
) : BasePresenter<HistoryScreenState, CallHistoryEvent>() {

    override fun bindIntents() {
        // switchMapSingle drops a pending load when a newer event arrives; scan starts from an
        // empty HistoryScreenState.
        val streams = Observable.mergeArray(
            intent<CallHistoryEvent> { it.stream() }.switchMapSingle {
                loadCallHistoryInteractor.loadPage(it)
            }
        )

        bind(streams.scan(HistoryScreenState(), ::viewStateReducer)) { view, viewState -> view.renderState(viewState) }
    }
}
