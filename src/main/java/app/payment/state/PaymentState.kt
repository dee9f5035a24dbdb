package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse

/**
 * A value is exactly one subtype, so moving between options, a channel, OTP and the result
 * replaces the whole state.
 */
sealed class PaymentState {
    data class Options(val options: MerchantResponse) : PaymentState()

    data class Card(val state: app.payment.state.CardState) : PaymentState()

    data class Wallet(val state: VerveWalletState) : PaymentState()

    data class QrCode(val state: app.payment.state.QrCodeState) : PaymentState()

    data class UssdCode(val state: app.payment.state.UssdCodeState) : PaymentState()

    data class OTP(val state: OTPState) : PaymentState()

    data class Visa(val state: app.payment.state.VisaState) : PaymentState()

    data class Result(val state: IswPaymentResult) : PaymentState()
}
