package app.audiocall

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** The ongoing-call screen as its presenter sees it: the events it emits and the states it renders. */
interface AudioCallView {
    fun lifecycle(): Observable<Any>
    fun render(viewState: ViewState)
}
