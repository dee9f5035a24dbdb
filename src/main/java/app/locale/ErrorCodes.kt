/*
 * Holds the resource ids of the SIP call and message error strings, not their text; a Context
 * turns an id into words, for instance through ResourceHelper.getString.
 */
package app.locale

import com.smile.R

/** The string resources of the call and message errors the SIP code reports. */
object ErrorCodes {
    val OUTGOING_CALL_FAILED = R.string.voip_outgoing_call_failed
    val callDeclined = R.string.voip_call_declined
    val userBusy = R.string.voip_user_busy
    val ioError = R.string.voip_io_error
    val notAcceptable = R.string.voip_not_acceptable
    val notFound = R.string.voip_not_found
    val serverTimeout = R.string.voip_server_timeout
    /**
     * An unavailable error has a short phrase and a longer message, and the alternate pair below
     * has the same two parts.
     */
    val unavailablePhrase = R.string.voip_unavailable_phrase
    val unavailableMessage = R.string.voip_unavailable_message
    val alternateUnavailablePhrase = R.string.voip_alternate_unavailable_phrase
    val alternateUnavailableMessage = R.string.voip_alternate_unavailable_message
    val temporarilyUnavailable = R.string.voip_temporarily_unavailable
    val callFailed = R.string.voip_call_failed
    val messageNotDelivered = R.string.voip_message_not_delivered
    val notRegistered = R.string.voip_not_registered
}
