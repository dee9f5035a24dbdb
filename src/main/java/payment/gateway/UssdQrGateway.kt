/*
 * Declares USSD and QR payment calls whose handlers are plain lambdas rather than
 * AsyncResponseHandler; each returns an AsyncResult for the pending request.
 */
package payment.gateway

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import util.AsyncResult

/** USSD and QR payments: banks, USSD code, QR code and the payment's status. */
interface UssdQrGateway {
    val isEnabled: Boolean
    val isAvailable: Boolean
    /**
     * Its handler receives a list of Issuer or an error; payWithUssd then takes one Issuer as the
     * bank.
     */
    fun generateUssdCode(handler: (List<Issuer>?, Throwable?) -> Unit): AsyncResult
    fun getIssuers(): List<Issuer>
    fun payWithUssd(bank: Issuer, request: CodeRequest, handler: (UssdCode?, Throwable?) -> Unit): AsyncResult
    /**
     * The handler here takes only a PollStatus, with no Throwable, unlike the other calls.
     */
    fun confirmQrPayment(request: ConfirmRequest, handler: (PollStatus) -> Unit): AsyncResult
    fun generateQrCode(request: CodeRequest, handler: (QrData?, Throwable?) -> Unit): AsyncResult
    fun getQrData(): QrData
}
