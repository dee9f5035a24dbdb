/*
 * Implements NotificationEventListener with empty bodies, so received, opened and influence-open
 * events are accepted and discarded.
 */
package app.notifications

import app.analytics.NotificationEventListener

class NoOpNotificationTracker : NotificationEventListener {
    override fun trackReceivedEvent(notificationId: String, campaign: String) {
    }

    override fun trackOpenedEvent(notificationId: String, campaign: String) {
    }

    override fun trackInfluenceOpenEvent() {

    }

}
