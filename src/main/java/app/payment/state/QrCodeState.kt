/*
 * Holds the read-only QR screen state; every field has a default, so QrCodeState() is the starting
 * state.
 */
package app.payment.state

data class QrCodeState(
    val qrCode: ValueHolder = ValueHolder.Empty(),
    val loadingQr: LoadingState = LoadingState.Idle,
    val polling: Boolean = false,
    val wasManualPoll: Boolean = false,
    val pollMessage: ValueHolder = ValueHolder.Empty(),
    val error: ValueHolder = ValueHolder.Empty()
)
