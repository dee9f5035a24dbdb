package app.payment.state

/**
 * Each subtype wraps one channel's action, so one entry point can take actions from every channel.
 */
sealed class PaymentAction {
    data class Card(val action: app.payment.state.CardAction) : PaymentAction()
    data class VerveWallet(val action: PaymentEvent) : PaymentAction()
    data class Visa(val action: app.payment.state.VisaAction) : PaymentAction()
    data class QrCode(val action: app.payment.state.QrCodeAction) : PaymentAction()
    data class UssdCode(val action: app.payment.state.UssdAction) : PaymentAction()
    data class OTP(val action: OtpAction) : PaymentAction()
}
