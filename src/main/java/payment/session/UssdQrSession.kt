/*
 * Wraps the payment service behind the USSD/QR gateway, turning each request into an AsyncCall
 * whose callback caches what later calls need. Loading banks stores the issuer list for getIssuers
 * and sets isAvailable. Generating a QR code stores its data for getQrData and sets isEnabled, so
 * those getters must come after a successful load. QR confirmation responses are mapped to a
 * PollStatus by a nested callback.
 */
package payment.session

import android.util.Log
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmResponse
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import util.AsyncCall as AsyncRequest
import util.AsyncResult
import payment.async.Logger
import payment.gateway.UssdQrGateway
import api.IswPaymentService as PaymentService

class UssdQrSession(private val service: PaymentService) : UssdQrGateway {

    private val logger = Logger(UssdQrGateway::class.java.simpleName)
    private var qrData: QrData? = null
    private var banks: MutableList<Issuer>? = null

    override val isEnabled: Boolean get() = qrData != null

    override val isAvailable: Boolean get() = banks != null

    override fun generateUssdCode(handler: (List<Issuer>?, Throwable?) -> Unit): AsyncResult {
        val async = AsyncRequest(service.getBanks())
        return async.start { result, error ->
            // if there are banks
            if (result != null) {
                // The list is kept by reference, so the select entry added below also appears in
                // the list passed to the handler.
                banks = result
                // insert at index `0` a bank representing `select`
                val selectBank = Issuer("Select a Bank", "")
                banks!!.add(0, selectBank)
            }
            // return result
            handler(result, error)
        }
    }

    override fun getIssuers(): List<Issuer> {
        // Throws if called before a successful bank load, since banks stays null until then.
        return banks!!
    }

    override fun payWithUssd(bank: Issuer, request: CodeRequest, handler: (UssdCode?, Throwable?) -> Unit): AsyncResult {
        val async = AsyncRequest(service.ussdCode(request))
        return async.start(handler)
    }

    override fun confirmQrPayment(
        request: ConfirmRequest,
        handler: (PollStatus) -> Unit
    ): AsyncResult {
        // Only the amount, merchant code and transaction reference from the request reach the
        // service.
        val async = AsyncRequest(service.confirmQrPayment(
            request.amount,
            request.merchantCode,
            request.transactionReference
        ))
        return async.start(
            PollStatusCallback(
                request,
                handler
            )
        )
    }

    override fun generateQrCode(
        request: CodeRequest,
        handler: (QrData?, Throwable?) -> Unit
    ): AsyncResult {
        val async = AsyncRequest(service.qrCode(request))
        return async.start { result, error ->
            // if there is qr data
            if (result != null) {
                // save result
                this.qrData = result
                val ref = "Ref: ${result.transactionReference}"
                Log.d(logger.tag, ref)
            }
            // return result
            handler(result, error)
        }
    }

    /**
     * Throws unless generateQrCode has succeeded at least once; each later success replaces the
     * stored data.
     */
    override fun getQrData(): QrData {
        return qrData!!
    }

    internal class PollStatusCallback(
        private val request: ConfirmRequest,
        private val handler: (PollStatus) -> Unit
    ) : (ConfirmResponse?, Throwable?) -> Unit {

        /**
         * Errors are checked before completion, so a response flagged both ways yields Error. A
         * missing response yields Error carrying the throwable's message. A response that is none
         * of error, complete or pending also yields Error.
         */
        override fun invoke(result: ConfirmResponse?, error: Throwable?) {
            // message if in error
            val message = error?.message
            // determine status
            val status = when {
                // error
                result == null || result.isError() -> PollStatus.Error(result, message)
                // status
                result.isCompleted() -> PollStatus.Complete(result)
                // Pending keeps the original request together with the response.
                result.isPending() -> PollStatus.Pending(
                    request,
                    result
                ) // Polling
                else -> PollStatus.Error(result, message)
            }

            // handler callback
            handler(status)
        }
    }
}
