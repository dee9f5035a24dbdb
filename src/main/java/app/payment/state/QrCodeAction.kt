/*
 * Declares the closed set of QR payment actions: reset, generate from a CodeRequest, show the
 * QrData or a ProcessingError, poll with a ConfirmRequest, and report a PollStatus or message.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData

sealed class QrCodeAction {
    object Reset : QrCodeAction()
    data class GenerateQr(val code: CodeRequest) : QrCodeAction()
    data class ShowQrCode(val qrData: QrData) : QrCodeAction()
    data class ShowQrCodeError(val error: ProcessingError) : QrCodeAction()
    /**
     * userTriggered records whether the user started this poll.
     */
    data class PollQrStatus(val confirmRequest: ConfirmRequest, val userTriggered: Boolean): QrCodeAction()
    data class QrStatusResult(val result: PollStatus) : QrCodeAction()
    data class PollStatusMessage(val message: String): QrCodeAction()
}
