package ui.base

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** A list screen ScreenPresenter drives: its refresh requests, its (notificationId, status) updates, and the states it renders. */
interface ScreenContract {
    fun getActionBar(): Observable<Boolean>

    fun getTitleBar(): Observable<Pair<String, String>>

    fun render(viewState: ViewState)
}
