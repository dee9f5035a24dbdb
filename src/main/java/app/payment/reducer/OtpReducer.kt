/*
 * Turns each OTP step action into a new OtpViewState plus an optional follow-up task. Tasks call
 * the card service from ServiceLocator and keep the returned job in pendingJob so cancel can stop
 * it. They report back by dispatching another OtpAction wrapped in
 * OptionsAction.ProcessSelectedOption, which leads back to reduceOtp. EnterOtp builds a fresh
 * state, but every other action copies lastState, so EnterOtp must come first or the !! throws. An
 * invalid OTP loops back to EnterOtp with an error message; any other link result goes to
 * resultFor.
 */
package app.payment.reducer

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.OtpAction
import app.payment.state.OtpViewState
import app.payment.state.PaymentAction
import app.payment.state.ValueHolder

import payment.session.ServiceLocator

import network.ResponseCodes

class OtpReducer(
    paymentInfo: IswPaymentInfo,
    stateManager: StateManager
) : BaseReducer(paymentInfo, stateManager) {


    /**
     * The second element of the pair is null when no network work follows, as for EnterOtp and
     * ProcessedResendOtpResult.
     */
    fun reduceOtp(lastState: OtpViewState?, action: OtpAction): Pair<OtpViewState, (() -> Unit)?> =
        when (action) {
            is OtpAction.EnterOtp -> {
                // return new state containing view state
                val (channel, paymentId, otpMessage, canDisableOtp, error) = action

                // create otp view state
                val state = OtpViewState(
                    channel = channel,
                    loading = LoadingState.Idle,
                    otpError = if (error.isEmpty()) ValueHolder.Empty() else ValueHolder.Value(error),
                    paymentId = paymentId,
                    otpMessage = otpMessage,
                    canDisableOtp = canDisableOtp
                )

                // No task here: the screen waits for the user to type the OTP or ask for a resend.
                Pair(state, null)
            }
            is OtpAction.ProcessOtp -> {
                // update existing state
                val state = lastState!!.copy(
                    loading = LoadingState.IsLoading("Authenticating..."),
                    resending = false,
                    otpError = ValueHolder.Empty(),
                    resendError = ValueHolder.Empty()
                )

                // process otp entered
                val (otp, disableOtp) = action

                // get process OTP task
                val task: () -> Unit = {
                    val gateway = ServiceLocator.getCardService()
                    pendingJob =
                        gateway.linkCard(state.paymentId.toString(), otp, disableOtp) { response, e ->
                            // get result from operation
                            val code = if (e == null && response != null) response else errorResponse(e)
                            // A callback with no error and a response forwards that response.
                            // Otherwise errorResponse builds one from the error: an HttpException
                            // with status 400 and an unparseable body gives code "400" and "Unable
                            // to process transaction", and a null error gives an empty code.
                            stateManager.dispatch(
                                OptionsAction.ProcessSelectedOption(PaymentAction.OtpStepAction(OtpAction.ProcessedOtpResult(code)))
                            )
                        }
                }

                Pair(state, task)
            }
            is OtpAction.ProcessedOtpResult -> {
                // The task below reads channel, paymentId, otpMessage and canDisableOtp from this
                // state, so a retry keeps the same payment.
                val state = lastState!!

                // check if invalid otp was provided
                if (action.result.responseCode == ResponseCodes.invalidOtp()) {
                    // Re-entering through EnterOtp rebuilds the OTP screen with an error. Without
                    // this branch, resultFor would show a failed payment result for the invalid
                    // OTP.
                    val task: () -> Unit = {
                        // send user back to the otp screen with an error
                        val newAction = OtpAction.EnterOtp(
                            channel = state.channel,
                            paymentId = state.paymentId,
                            otpMessage = state.otpMessage,
                            canDisableOtp = state.canDisableOtp,
                            error = "Invalid OTP provided"
                        )
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(PaymentAction.OtpStepAction(newAction)))
                    }
                    Pair(state, task)
                } else {
                    // create result task
                    resultFor(state.channel, state, action.result)
                }
            }
            is OtpAction.ResendOtp -> {
                // update state
                val state = lastState!!.copy(loading = LoadingState.Idle, resending = true)

                // process resend otp
                val (paymentId) = action
                // Uses the paymentId carried by the action, not the one in the current state.
                val task: () -> Unit = {
                    // request a new token
                    val gateway = ServiceLocator.getCardService()
                    pendingJob = gateway.authorizeToken(paymentId) { response, e ->

                        val errorMessage = "Error resending token, pls try again"

                        // check response
                        val newAction = if (e == null && response != null) {
                            val result = response.responseDescription ?: errorMessage

                            // Only the resendSuccess code gives an action with no error argument.
                            // Any other code carries the server description, or errorMessage when
                            // that description is null.
                            if (response.responseCode == ResponseCodes.resendSuccess())
                                OtpAction.ProcessedResendOtpResult()
                            else OtpAction.ProcessedResendOtpResult(result)

                        } else OtpAction.ProcessedResendOtpResult(errorMessage)

                        // process task
                        stateManager.dispatch(OptionsAction.ProcessSelectedOption(PaymentAction.OtpStepAction(newAction)))
                    }
                }
                Pair(state, task)
            }
            is OtpAction.ProcessedResendOtpResult -> {
                val state = lastState!!
                // An empty error clears resendError and a non-empty one shows it. Resetting
                // loading and resending lets the user ask for another resend.
                Pair(
                    state.copy(
                        loading = LoadingState.Idle,
                        resending = false,
                        resendError = if (action.error.isEmpty()) ValueHolder.Empty() else ValueHolder.Value(
                            action.error
                        )
                    ),
                    null
                )
            }
        }
}
