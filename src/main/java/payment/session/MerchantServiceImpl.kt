/*
 * Fetches merchant details through IswPaymentService and keeps the response when the call
 * succeeds. The caller's handler always receives the original result and error.
 */
package payment.session

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse

import api.IswPaymentService

import payment.gateway.PaymentCallback

import util.AsyncCall
import util.AsyncResult

internal class MerchantServiceImpl(
    private val paymentService: IswPaymentService
): PaymentCallback {

    /**
     * Set together with loaded, and only when the fetch returns a non-null result with no error.
     * Otherwise both keep their earlier values.
     */
    private var merchant: MerchantResponse? = null

    private var loaded: Boolean = false

    /**
     * Executes an asynchronous task that fetches the merchant details
     */
    override fun execute(handler: AsyncResponseHandler<MerchantResponse>) : AsyncResult {
        // The wrapping callback records success before delegating, so state is updated by the time
        // the handler runs.
        return AsyncCall(paymentService.fetchMerchant()).start { result, error ->
            if (error == null && result != null) {
                merchant = result
                loaded = true
            }

            // Runs on every outcome, including errors and null results.
            handler(result, error)
        }
    }
}
