/*
 * Turns each lifecycle action that is a Pair into a save of a call-log entry and contact, folding
 * the results into view state that is rendered.
 */
package app.audiocall

import com.smile.arch.intent.base.BaseViewState
import app.calls.Call as CallLogEntry
import app.otp.model.ViewState
import contact.ContactDetail

class AudioCallViewModel(val saveAudioCallInteractor: CallContactsUseCase) : BaseViewModel() {
    override fun start() {
        bindState(
                actions { it.lifecycle().ofType(Pair::class.java) }
                        .switchMap { (callLog, contactDetail) -> saveAudioCallInteractor.saveContacts(callLog as CallLogEntry, contactDetail as ContactDetail) }
                        .scan<ViewState>(BaseViewState(), ::viewStateReducer),
                { view, state -> view.render(state) }
        )
    }
}
