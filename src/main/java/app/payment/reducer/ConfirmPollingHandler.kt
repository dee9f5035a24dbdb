/*
 * Confirms USSD or QR payment status by posting confirm requests to a service on a dedicated
 * background HandlerThread. A request is sent either once or every five seconds through a Timer.
 * Each returned PollStatus is dispatched back as a USSD action when this handler is a
 * WalletPaymentHandler, and as a QR action otherwise. handlePollStatus turns statuses into
 * follow-up closures: Complete always shows the payment result, while Pending and Error produce a
 * message only after a manual poll. A StateListener registered at construction cancels the timer
 * once the current view is no longer the matching code screen.
 */
package app.payment.reducer

import android.os.Handler
import android.os.HandlerThread
import payment.session.ServiceLocator
import app.payment.state.AppState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentState
import app.payment.state.QrCodeAction
import app.payment.state.QrCodeState
import app.payment.state.UssdAction
import app.payment.state.UssdCodeState
import app.payment.state.ValueHolder
import util.AsyncResult
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import java.util.Timer
import java.util.TimerTask

abstract class ConfirmPollingHandler(paymentInfo: IswPaymentInfo, stateManager: StateManager)
    : BaseReducer(paymentInfo, stateManager){

    /**
     * The thread is created lazily and only started when confirmationHandler is first accessed.
     */
    private val handlerThread: HandlerThread by lazy {
        HandlerThread("com.dalverel.thread.worker.codemanager")
    }
    private val confirmationHandler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private var pendingCancellable: AsyncResult? = null

    /**
     * Set by the polling closure and cleared by StateListener when the view changes.
     */
    private var timer: Timer? = null

    init {
        // Registering in init means the listener watches state changes from the moment the handler
        // is constructed.
        stateManager.addObserver(StateListener())
    }

    final override fun cancel() {
        super.cancel()
        pendingCancellable?.cancel()
        pendingCancellable = null
    }

    /**
     * When run, the closure posts the first confirmation immediately (delay 0) and then one every
     * 5000 ms until the timer is cancelled.
     */
    fun <S> startConfirmationPolling(state: S, request: ConfirmRequest): Pair<S, (() -> Unit)?> {
        val action:() -> Unit = {
            val task = object: TimerTask(){
                override fun run() = this@ConfirmPollingHandler.postConfirmation(request)
            }

            timer = Timer("Confirming code status")
            timer!!.schedule(task, 0, 5_000)
        }

        return Pair(state, action)
    }

    fun <S> handlePollStatus(state: S, status: PollStatus): Pair<S, (() -> Unit)?> {

        // State types other than UssdCodeState and QrCodeState count as automatic polls.
        val manuallyPolled = when (state) {
            is UssdCodeState -> state.wasManualPoll
            is QrCodeState -> state.wasManualPoll
            else -> false
        }

        return when(status){
            is PollStatus.Pending -> {
                // For automatic polls a pending status yields no closure, so the timer keeps
                // polling silently.
                val action = if (manuallyPolled) {
                    {
                        val message = "Your transaction is still pending, Please wait a few seconds and try again."
                        val action = if (this is WalletPaymentHandler) PaymentAction.UssdCodeAction(UssdAction.PollStatusMessage(message)) else PaymentAction.QrCodeAction(QrCodeAction.PollStatusMessage(message))
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                    }
                } else {
                    null
                }
                state to action
            }

            is PollStatus.Complete -> {
                val response = status.transaction
                // The result uses the response code and description from the transaction and takes
                // its reference and amount from paymentInfo.
                val channel = if (this is WalletPaymentHandler) PaymentChannel.USSD else PaymentChannel.QR
                val result = IswPaymentResult(response.ResponseCode, response.ResponseDescription, true, paymentInfo.reference, paymentInfo.amount, channel)
                val action = fun() {
                    val action = OptionsAction.ShowPaymentResult(result)
                    stateManager.dispatch(action)
                }
                state to action
            }

            is PollStatus.Error -> {
                val action = if (manuallyPolled) {
                    fun() {
                        // The message comes from errorMsg first, then the transaction's
                        // ResponseDescription, then the fixed fallback text.
                        val message = status.errorMsg ?: status.transaction?.ResponseDescription ?: "An error occurred while confirming status, please try again"
                        val action = if (this is WalletPaymentHandler) PaymentAction.UssdCodeAction(UssdAction.PollStatusMessage(message)) else PaymentAction.QrCodeAction(QrCodeAction.PollStatusMessage(message))
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                    }
                } else {
                    null
                }
                state to action
            }
        }
    }

    /**
     * This is a single confirmation with no timer, used for one-off checks.
     */
    fun <S> startConfirmation(state: S, request: ConfirmRequest): Pair<S, (() -> Unit)?> {
        val action: () -> Unit = {
            postConfirmation(request)
        }

        return Pair(state, action)
    }

    /**
     * Every request runs on the single handler thread, so posts are processed one at a time. The
     * previous pendingJob is cancelled before the new job replaces it.
     */
    private fun postConfirmation(request: ConfirmRequest) {
        confirmationHandler.post {
            val service = ServiceLocator.getUssdQrService()
            val jobToCancel = pendingJob

            if (jobToCancel != null) {
                jobToCancel.cancel()
            }

            // The callback wraps the status as UssdStatusResult for a WalletPaymentHandler and as
            // QrStatusResult otherwise.
            pendingJob = service.confirmQrPayment(request) { pollStatus ->

                val action = if (this is WalletPaymentHandler) PaymentAction.UssdCodeAction(UssdAction.UssdStatusResult(pollStatus))
                            else PaymentAction.QrCodeAction(QrCodeAction.QrStatusResult(pollStatus))

                stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
            }
        }
    }

    inner class StateListener : StateObserver {

        override fun isActive(): Boolean
            = true

        override fun onStateChanged(newState: AppState) {

            val currentView = newState.currentView
            if (currentView is ValueHolder.Value<*>) {
                // Polling continues only for a USSD code view in a WalletPaymentHandler, or a QR
                // code view in a QrReducer. For example, a QR code view seen by a
                // WalletPaymentHandler cancels the timer.
                val shouldPoll = when(currentView.value) {
                    is PaymentState.UssdCodeState ->  (this@ConfirmPollingHandler is WalletPaymentHandler)
                    is PaymentState.QrCodeState ->  this@ConfirmPollingHandler is QrReducer
                    else -> false
                }

                if (shouldPoll) {
                    return
                }
            }

            // stop polling when events are no longer for Code view states
            timer?.cancel()
            timer = null
        }
    }
}
