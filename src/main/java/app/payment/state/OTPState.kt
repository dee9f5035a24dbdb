/*
 * Immutable snapshot of the OTP step's screen data, replaced by copying rather than mutated.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel

data class OtpViewState(
    val channel: PaymentChannel,
    val loading: LoadingState,
    val resending: Boolean = false,
    val otpError: ValueHolder,
    val resendError: ValueHolder = ValueHolder.Empty(),
    val paymentId: Int,
    val otpMessage: String,
    val canDisableOtp: Boolean,
)
