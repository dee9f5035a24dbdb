/*
 * Shared base for payment screens that need alert dialogs and a payment-status poll.
 * confirmPayment builds a ConfirmRequest from the SDK's merchant code and the host's payment
 * amount and reference. It then wraps the request in a QR or USSD poll action and dispatches it to
 * the payment store as a selected option.
 */
package payment.ui

import android.app.AlertDialog
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.QrCodeAction
import app.payment.state.UssdAction
import app.payment.ui2.QrCodeFragment
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest

abstract class AbstractPaymentFragment : BasePaymentFragment() {

    protected fun showAlert(title: String, message: String) {
        val alert = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .create()
        alert.show()
    }

    protected fun confirmPayment(confirmSucess: Boolean) {

        val merchatCode = IswMobileSdk.instance.config.merchantCode
        val transactionAmount = paymentInfo.amount
        val transRef = paymentInfo.reference
        val req = ConfirmRequest(transactionAmount, merchatCode, transRef)

        // The choice depends on the runtime type of this fragment, so any subclass other than
        // QrCodeFragment gets the USSD poll action.
        val payAction =  when(this) {
            is QrCodeFragment ->
                PaymentAction.QrCodeAction(QrCodeAction.PollQrStatus(req, confirmSucess))
            else ->
                PaymentAction.UssdCodeAction(UssdAction.PollUssdStatus(req, confirmSucess))
        }

        stateManager.dispatch(
            OptionsAction.ProcessSelectedOption(payAction)
        )
    }
}
