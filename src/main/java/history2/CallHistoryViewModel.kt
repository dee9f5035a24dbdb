/*
 * Builds the view state stream. Logs from the bound source go to Z, which saves each item's first
 * and second through saveCallHistoryInteractor. O then folds the results from a fresh
 * BaseViewState with viewStateReducer, and each state is passed to the cache.
 */
package history2

import app.audiocall.SaveCallHistoryInteractor
import com.smile.arch.intent.base.BaseViewState

class CallHistoryViewModel(
    val saveCallHistoryInteractor: SaveCallHistoryInteractor
) : BaseViewModel() {

    override fun bindStreams() {
        val source = bindSource(source = { it.logs() })
        val mapper = source.Z { saveCallHistoryInteractor.save(it.first, it.second) }
        val viewState = mapper.O(BaseViewState(), { vs, il -> viewStateReducer(vs, il) })
        bindState(viewState, { cache, state -> cache.onState(state) })
    }

}
