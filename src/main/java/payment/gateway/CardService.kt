/*
 * Each call takes an AsyncResponseHandler that gets the CardResponse or the error, and returns an
 * AsyncResult for the pending request.
 */
package payment.gateway

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo
import payment.session.AsyncResponseHandler
import util.AsyncResult

/** Card payments: range config, payment, OTP, token resend, Visa Cardinal authentication and its status. */
interface CardService {
    fun authorizeToken(paymentId: String, handler: AsyncResponseHandler<CardResponse>): AsyncResult
    fun authorizeCard(card: IswCard, handler: AsyncResponseHandler<CardResponse>): AsyncResult
    /**
     * The Cardinal calls hand their result to cardinalCallback, which has the same handler type as
     * the others.
     */
    fun authorizeVisaCardinal(paymentId: String, authInformation: VisaCardinalInfo, cardinalCallback: AsyncResponseHandler<CardResponse>): AsyncResult
    /**
     * Takes the payment id as an Int, where the other calls here take it as a String.
     */
    fun requeryTransaction(paymentId: Int, cardinalCallback: AsyncResponseHandler<CardResponse>): AsyncResult
    fun payWithCard(card: IswCard, payment: CardPayment, deviceId: String, handler: AsyncResponseHandler<CardResponse>): AsyncResult
    fun linkCard(paymentId: String, otpCode: String, tokenize: Boolean, handler: AsyncResponseHandler<CardResponse>): AsyncResult
}
