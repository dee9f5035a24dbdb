/*
 * Defines the payment flow's events: requests to process wallet credentials or a card payment,
 * each with a matching result event, plus idle and credential-entry markers.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential

sealed class PaymentEvent {
	object Idle : PaymentEvent()
	data class ProcessCredentials(val credentials: WalletUserCredential) : PaymentEvent()
	data class ProcessedCredentialResult(val result: WalletResult) : PaymentEvent()

	/**
	 * Only the no-argument constructor is public, and error is private, so callers can neither set
	 * nor read it, though it still counts in equals.
	 */
	data class EnterCredentials private constructor(private val error: String) : PaymentEvent() {
		constructor() : this("")
	}
	data class ProcessPayment(val card: IswCard, val deviceId: String) : PaymentEvent()
	data class ProcessedPaymentResult(private val card: IswCard, val result: CardResponse) : PaymentEvent()
}
