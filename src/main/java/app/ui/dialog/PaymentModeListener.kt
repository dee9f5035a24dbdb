package app.ui.dialog

/** Told the mobile-money operator and GSM number entered in the payment-mode dialog, or that it was cancelled. */
interface PaymentModeListener {
    fun onPaymentModeSelected(paymentMode: String, gsmNumber: String)
    fun onCancelled()
}
