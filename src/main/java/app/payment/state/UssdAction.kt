/*
 * Declares the closed set of USSD payment actions: initial and refresh steps, showing the Issuer
 * list, requesting a UssdCode, showing it or a ProcessingError, and polling for status.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer

sealed class UssdAction {
    object Initial : UssdAction()

    object Refresh : UssdAction()

    /**
     * Pairs an Issuer with the CodeRequest so both travel in one action.
     */
    data class GetUssd(
        val issuer: Issuer,
        val request: CodeRequest
    ) : UssdAction()

    data class ShowBanks(val banks: List<Issuer>) : UssdAction()

    data class ShowUssd(val ussd: UssdCode) : UssdAction()

    data class ShowUssdError(val error: ProcessingError) : UssdAction()

    /**
     * userTriggered records whether the user started this poll.
     */
    data class PollUssdStatus(
        val confirmRequest: ConfirmRequest,
        val userTriggered: Boolean
    ) : UssdAction()

    data class PollStatusMessage(val message: String): UssdAction()

    data class UssdStatusResult(val result: PollStatus) : UssdAction()
}
