package app.contacts3

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** A loader of one screen's data (DashboardPresenter: the recent calls), run by the screen's view model. */
abstract class BasePresenter {
    abstract fun loadState(): Observable<ViewAction>
}
