/*
 * Defines the OTP step's actions: entering the step, requesting a resend or processing a code, and
 * the results those requests return.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse

sealed class OtpAction {
    /**
     * Carries the payment id as a String, unlike the Int in EnterOtp.
     */
    data class ResendOtp(val paymentId: String) : OtpAction()
    data class ProcessOtp(val otp: String, val disableOtp: Boolean) : OtpAction()
    data class EnterOtp(
        val channel: PaymentChannel,
        val paymentId: Int,
        val otpMessage: String,
        val canDisableOtp: Boolean,
        val error: String = "",
    ) : OtpAction()

    /**
     * The error defaults to an empty string when none is given.
     */
    data class ProcessedResendOtpResult(val error: String = "") : OtpAction()
    data class ProcessedOtpResult(val result: CardResponse) : OtpAction()
}
