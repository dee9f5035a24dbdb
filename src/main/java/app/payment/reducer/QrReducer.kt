package app.payment.reducer

import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData

import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.ProcessingError
import app.payment.state.QrCodeAction

import payment.gateway.UssdQrGateway

/**
 * Implementation of the [Reducer] for handling QR code actions on the payment screen
 **/
class QrReducer(
    paymentInfo: IswPaymentInfo,
    stateManager: StateManager
) : ConfirmPollingHandler(paymentInfo, stateManager) {

    /**
     * Task that requests a Qr code for [request] from [gateway]
     * and dispatches the outcome
     */
    class QrCodeRequester(
        private val reducer: QrReducer,
        private val gateway: UssdQrGateway,
        private val request: CodeRequest
    ) : () -> Unit {

        /**
         * The request is stored in the reducer's pendingJob, so cancel() on the reducer stops it.
         */
        override fun invoke() {
            // request Qr code from gateway
            with(reducer) {
                this.pendingJob = gateway.generateQrCode(request) { data: QrData?, error ->

                    // map to qr result
                    val qrAction: QrCodeAction = if (error == null && data != null)
                        // A QR code is shown only when there is no error and data is present.
                        QrCodeAction.ShowQrCode(data)
                    else {
                        // map error
                        val retry = OptionsAction.ProcessSelectedOption(
                            PaymentAction.QrCodeAction(
                                QrCodeAction.GenerateQr(request)
                            )
                        )
                        // The retry action reuses the same request, so retrying does not rebuild
                        // it.
                        val processingError = ProcessingError("An error occurred while generating the QR code, please try again", retry)
                        QrCodeAction.ShowQrCodeError(processingError)
                    }

                    // update state
                    stateManager.dispatch(
                        OptionsAction.ProcessSelectedOption(
                            PaymentAction.QrCodeAction(
                                qrAction
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Task that builds a [CodeRequest] for the payment and
     * dispatches an action to generate its Qr code
     */
    class QrRequestBuilder(
        private val reducer: QrReducer
    ) : () -> Unit {
        /**
         * Amount and reference come from the payment info; currency comes from the SDK's
         * configured currency code.
         */
        override fun invoke() {
            // create request
            val request = CodeRequest(
                reducer.paymentInfo.amount,
                "0",
                IswMobileSdk.instance.config.currencyCode,
                reducer.paymentInfo.reference
            )

            // Generation is not started here. It runs when the reducer handles this dispatched
            // GenerateQr action.
            val qrAction = QrCodeAction.GenerateQr(request)
            val action = PaymentAction.QrCodeAction(qrAction)

            // dispatch a new action
            reducer.stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
        }
    }
}
