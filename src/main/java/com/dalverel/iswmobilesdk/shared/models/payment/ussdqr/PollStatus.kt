/*
 * Represents three outcomes of a poll: complete with a response, pending with request and
 * response, or error with optional response and message.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

sealed class PollStatus {
    data class Complete(val transaction: ConfirmResponse) : PollStatus()

    data class Pending(val request: ConfirmRequest, val transaction: ConfirmResponse) : PollStatus()

    data class Error(val transaction: ConfirmResponse?, val errorMsg: String?) : PollStatus()

}
