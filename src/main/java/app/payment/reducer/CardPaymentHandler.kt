/*
 * Starts card or wallet payments and turns their responses into a next state plus an optional
 * closure. The caller runs the closure after applying the state. startCardPayment returns a
 * loading state and a closure that calls the card service when run. The closure dispatches the
 * outcome back through stateManager as either a card action or a Verve wallet action.
 * handleCardResponse keeps the state unchanged for pending responses and builds a closure that
 * dispatches the next verification step; every other response goes to resultFor.
 */
package app.payment.reducer

import payment.session.ServiceLocator
import app.payment.state.CardAction
import app.payment.state.CardState
import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.OtpAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.VerveWalletState
import app.payment.state.VisaEvent
import app.payment.state.WalletState
import app.payment.util.DateUtils
import app.payment.util.pendingCode
import app.payment.util.successCode
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import java.util.Date

abstract class CardPaymentHandler(paymentInfo: IswPaymentInfo, stateManager: StateManager) : BaseReducer(paymentInfo, stateManager){

    /**
     * A response is treated as pending only when its code equals pendingCode() and not
     * successCode(). Only that case is handled here; all other codes, failures included, fall
     * through to resultFor.
     */
    protected fun handleCardResponse(state: WalletState, response: CardResponse): Pair<WalletState, (()-> Unit)?> {
        val isSuccessful = response.responseCode == successCode()
        val isPending = response.responseCode == pendingCode()
        // A CardState maps to the CARD channel and any other WalletState maps to WALLET. The OTP
        // events below carry this channel.
        val channel = if (state is CardState) PaymentChannel.CARD else PaymentChannel.WALLET


        when {
            !isSuccessful && isPending -> {
                val action: (() -> Unit)?
                if (response.requiresCentinelAuthorization) {
                    val a = fun() {
                        // cardinalInfo is read when the closure runs, not when handleCardResponse
                        // returns.
                        val event = VisaEvent.EnterVisaOTP(channel, response.paymentId, response.cardinalInfo!!)
                        val action = PaymentAction.VisaAction(event)
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                    }

                    action = a
                } else if (response.requiresToken) {
                    val a = fun() {
                        val note = "Enter the OTP sent to this email ${response.email} or this phone number ${response.mobilePhoneNumber}"
                        // Fingerprint authorization defaults to false when the response has no
                        // fingerprint data.
                        val action = PaymentAction.OtpStepAction(OtpAction.EnterOtp(channel, response.paymentId, note, response.fingerPrintData?.allowFingerPrintAuthorization ?: false))
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                    }

                    action = a
                } else {
                    // A pending response with neither requirement leaves the state as is and
                    // yields no follow-up.
                    action = null
                }

                return Pair(state, action)
            }
        }

        return resultFor(channel, state, response)
    }
    /**
     * The state must be a CardState or a VerveWalletState. Any other WalletState fails the cast
     * below with a ClassCastException.
     */
    protected fun startCardPayment(state: WalletState, card: IswCard, deviceId: String): Pair<WalletState, () -> Unit> {
        // No network call happens until the caller invokes this closure. The terminal id is the
        // current date formatted by DateUtils. The job is kept in pendingJob so it can be
        // cancelled later.
        val action: () -> Unit = {
            val gateway = ServiceLocator.getCardService()
            val terminalId = DateUtils.formatDate(Date())
            val payment = CardPayment.from(paymentInfo, terminalId)

            this.pendingJob = gateway.payWithCard(card, payment, deviceId) { response, error: Throwable? ->
                val result = if (error != null || response == null) errorResponse(error) else response
                // The same CardState test used for the loading state picks the action type. result
                // is errorResponse(error) whenever an error occurred or the response is null, and
                // the real response otherwise.
                val action = if (state is CardState) {
                    PaymentAction.CardAction(CardAction.ProcessedPaymentResult(card, result))
                } else {
                    PaymentAction.VerveWalletAction((PaymentEvent.ProcessedPaymentResult(card, result)))
                }
                stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
            }
        }

        // The loading state is returned at once, while the payment itself runs only when the
        // closure is invoked.
        val loadingState = LoadingState.IsLoading("Processing...")
        val newState = when(state) {
            is CardState -> state.copy(loading = loadingState)
            else -> (state as VerveWalletState).copy(loading = loadingState)
        }

        return newState to action
    }

}
