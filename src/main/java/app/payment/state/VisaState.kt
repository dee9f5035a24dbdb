/*
 * Holds the Visa verification step's state; outside code builds it only through the four-argument
 * constructor.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo

data class VisaState private constructor(
    val channel: PaymentChannel,
    val checkingStatus: Boolean,
    val confirmedStatus: Boolean,
    val visaTimeout: Long,
    private val error: ValueHolder,
    val loading: LoadingState,
    val paymentId: Int,
    val cardinalInfo: VisaCardinalInfo
) {
    /**
     * Starts with both status flags false, a 60000 ms timeout and an empty error; only the private
     * constructor can set these values directly.
     */
    constructor(
        channel: PaymentChannel,
        loading: LoadingState,
        paymentId: Int,
        cardinalInfo: VisaCardinalInfo
    ) : this(
        channel,
        false,
        false,
        60000L,
        ValueHolder.Empty(),
        loading,
        paymentId,
        cardinalInfo
    )
}
