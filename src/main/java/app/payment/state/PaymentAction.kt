/*
 * Wraps each payment channel's own action type, so actions from all channels share one sealed type
 * that a when expression can match exhaustively.
 */
package app.payment.state

sealed class PaymentAction {
    /**
     * The names must be fully qualified because each wrapper shares its name with the type it
     * wraps.
     */
    data class CardAction(val action: app.payment.state.CardAction) : PaymentAction()
    data class VerveWalletAction(val action: PaymentEvent) : PaymentAction()
    data class VisaAction(val action: app.payment.state.VisaEvent) : PaymentAction()
    data class QrCodeAction(val action: app.payment.state.QrCodeAction) : PaymentAction()
    data class UssdCodeAction(val action: app.payment.state.UssdAction) : PaymentAction()
    data class OtpStepAction(val action: OtpAction) : PaymentAction()
}
