/*
 * Defines Visa payment events for OTP entry, authorisation and status checking; each request is
 * followed by a result event that carries a CardResponse.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo

sealed class VisaEvent {
	object Reset : VisaEvent()
	object Idle : VisaEvent()

	data class EnterVisaOTP(
		val channel: PaymentChannel,
		val paymentId: Int,
		val cardinalInfo: VisaCardinalInfo
	) : VisaEvent()

	data class ProcessVisa(val paymentId: Int) : VisaEvent()
	data class ProcessedVisaAuthResult(val result: CardResponse) : VisaEvent()

	/**
	 * cardinalInfo is private, so handlers cannot read it back from this event; it only takes part
	 * in equality.
	 */
	data class CheckVisaStatus(private val cardinalInfo: VisaCardinalInfo) : VisaEvent()
	data class ProcessedVisaCheckResult(val result: CardResponse) : VisaEvent()
}
