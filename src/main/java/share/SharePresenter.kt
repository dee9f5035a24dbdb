package share

import Hb.o_2
import Kb.a_2
import app.datashare.change.DataShareChange
import com.smile.arch.intent.base.BasePartialChanges
import com.smile.arch.intent.base.BaseViewState
import com.smile.common.network.share.DataShareApi
import com.smile.common.preferences.PreferenceUtils
import databundle.DataBundleInteractor
import databundle.DataBundleViewState
import state.reducer.CacheAware

class SharePresenter(private val interactor: ShareInteractor = DataBundleInteractor()) : BasePresenter() {
    override fun made() {
        subscribe(
            o_2.H(
                intent { it.stream() }.G { DataShareChange.DataVolumeChange(it) },
                intent { it.action() }.u { values: Triple<Long, Long, String> ->
                    interactor.shareData(
                        DataShareApi.DataShareRequestBody(
                            PreferenceUtils.getUserId(),
                            arrayOf(values.first),
                            values.second,
                            // amount is given in gigabytes, sent in bytes
                            values.third.toDouble() * 1073741824
                        )
                    )
                }.L(a_2.a())
            ).O(DataBundleViewState(), ::viewStateReducer),
            { cache, viewState -> (cache as CacheAware).render(viewState as BaseViewState) }
        )
    }

    private fun viewStateReducer(state: BaseViewState, changes: BasePartialChanges): BaseViewState {
        return changes.applyTo(state)
    }
}
