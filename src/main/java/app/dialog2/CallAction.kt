package app.dialog2

/**
 * Names shared by the call code: the intent extra that tells the call screen what kind of call it
 * shows, the call events on the hub, and the actions of the SIP service's foreground notification.
 */
object CallAction {
    /** Extra key of the call type; value is the type of a call the user starts (CallActivity dials for it). */
    const val key = "call_type"
    const val value = "incoming_call"

    private var callStartTime = 0L

    fun extraKey() = key
    fun callTypeKey() = key
    /** The type the ringing notification's Answer opens the call screen with: the call is answered. */
    fun extraValue() = acceptedCall()
    fun incomingCall() = "incoming_call"
    fun acceptedCall() = "accepted_call"
    fun callConnected() = "call_connected"

    /** What the hub announces when the service reports a call connected. */
    fun current() = callConnected()

    fun setCallStartTime(elapsedRealtime: Long) {
        callStartTime = elapsedRealtime
    }

    // Actions of the SIP service notification, by registration state
    fun reconnectingAction() = "reconnecting"
    fun loggedInAction() = "logged_in"
    fun lostConnectionAction() = "lost_connection"
    fun messageSentAction() = "message_sent"
    fun outgoingCallAction() = "outgoing_call"

    /** The service's names for them: registration in progress, ok, failed and retrying, cleared, stopped. */
    fun connected() = reconnectingAction()
    fun ok() = loggedInAction()
    fun progress() = reconnectingAction()
    fun failed() = lostConnectionAction()
    fun shutdown() = "shutdown"
}
