package ui.base

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.notification.NotificationStatusInteractor
import com.smile.arch.model.notification.NotificationViewState
import com.smile.arch.model.notification.UserAllNotificationInteractor
import com.smile.common.preferences.SmilePreferences
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/**
 * The notification and special-offer lists' presenter: a refresh loads the signed-in customer's notifications, an
 * (id, status) pair sets one's status on the server; every action is reduced into one NotificationViewState.
 */
class ScreenPresenter : MviPresenter<ScreenContract>() {
    override fun bindIntents() {
        val customerId = SmilePreferences.getSharedInstance().getLong("customerId", 0)!!
        val loads = intent { it.getActionBar() }.switchMap { UserAllNotificationInteractor().loadNotifications(customerId) }
        val updates = intent { it.getTitleBar() }.flatMap { NotificationStatusInteractor().updateStatus(customerId, it.first, it.second) }
        val states = Observable.merge(loads, updates).scan(NotificationViewState() as ViewState) { state, action: ViewAction -> action.reduce(state) }
        subscribeViewState(states) { view, state -> view.render(state) }
    }
}
