/*
 * Models what the payment flow shows: the merchant's options, one channel's own state, the OTP
 * step, or a final result. Each subclass wraps a single value, so moving to another screen means
 * replacing the whole PaymentState.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse

sealed class PaymentState {
    data class OptionsState(val options: MerchantResponse) : PaymentState()

    /**
     * The qualified name stops the wrapper from referring to itself.
     */
    data class CardState(val state: app.payment.state.CardState) : PaymentState()

    data class WalletState(val state: VerveWalletState) : PaymentState()

    data class QrCodeState(val state: app.payment.state.QrCodeState) : PaymentState()

    data class UssdCodeState(val state: app.payment.state.UssdCodeState) : PaymentState()

    data class OtpState(val state: OtpViewState) : PaymentState()

    data class VisaState(val state: app.payment.state.VisaState) : PaymentState()

    data class ResultState(val state: IswPaymentResult) : PaymentState()
}
