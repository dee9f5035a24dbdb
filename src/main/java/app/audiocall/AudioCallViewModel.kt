package app.audiocall

import com.smile.arch.intent.base.BaseViewState

class AudioCallViewModel(val saveAudioCallInteractor: SaveAudioCallInteractor) : BaseViewModel() {
    override fun start() {
        bindState(
                actions { it.results() }
                        .Z { (callLog, contactDetail) -> saveAudioCallInteractor.save(callLog, contactDetail) }
                        .O(BaseViewState(), ::viewStateReducer),
                { view, state -> view.render(state) }
        )
    }
}
