/*
 * Turns two user input streams into rendered view states. Volume text becomes a data-volume
 * change, and each purchase triple becomes a share request sent through the interactor. The action
 * streams are merged and folded with scan, starting from a fresh DataShareViewState, and every
 * accumulated state is rendered.
 */
package share

import app.datashare.change.DataShareChange
import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.smile.common.network.share.DataShareApi
import com.smile.common.preferences.PreferenceUtils
import databundle.DataBundleInteractor
import datashare.DataShareViewState as DataBundleViewState

class SharePresenter(private val interactor: ShareInteractor = DataBundleInteractor()) : BasePresenter() {
    /**
     * switchMap drops the result of a share call still in flight when a newer purchase request
     * arrives. Only this request branch is moved to the main thread before merging.
     */
    override fun made() {
        subscribe(
            Observable.merge<ViewAction>(
                intent { it.observeVolumeText() }.map { DataShareChange.DataVolumeChange(it) },
                intent { it.observePurchaseRequests() }.switchMap { values: Triple<Long, Long, String> ->
                    interactor.shareData(
                        DataShareApi.DataShareRequestBody(
                            PreferenceUtils.getAccountId(),
                            arrayOf(values.first),
                            values.second,
                            // amount is given in gigabytes, sent in bytes
                            values.third.toDouble() * 1073741824
                        )
                    )
                }.observeOn(AndroidSchedulers.mainThread())
            ).scan<ViewState>(DataBundleViewState(), ::viewStateReducer),
            { cache, viewState -> cache.renderState(viewState) }
        )
    }

    /**
     * Each action computes the next state from the previous one, so the reducer only delegates.
     */
    private fun viewStateReducer(state: ViewState, changes: ViewAction): ViewState {
        return changes.reduce(state)
    }
}
