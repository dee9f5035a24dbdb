package payment.gateway

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse
import payment.session.AsyncResponseHandler
import util.AsyncResult

/** Fetches the merchant and its payment options. */
interface PaymentCallback {
    fun execute(handler: AsyncResponseHandler<MerchantResponse>): AsyncResult
}
