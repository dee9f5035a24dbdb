/*
 * Defines the card payment actions as a closed set, so a when over them can be exhaustive; each
 * carries the card and what that step needs, such as the device id, a BinConfig or the
 * CardResponse.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard

sealed class CardAction {
    object ResetCard: CardAction()
    data class RetrieveCardConfig(
        val card: IswCard,
        val deviceId: String
    ): CardAction()
    data class ProcessCardConfig(
        val card: IswCard,
        val config: BinConfig,
        val deviceId: String
    ): CardAction()

    data class ProcessPayment(
        val card: IswCard,
        val deviceId: String
    ): CardAction()

    data class ProcessedPaymentResult(
        private val card: IswCard,
        val result: CardResponse
    ): CardAction()
}
