/*
 * Turns wallet payment events into a new VerveWalletState, paired with an optional side effect
 * that the caller runs afterwards. The login flow works as a loop: the effect for
 * ProcessCredentials calls the wallet service. Its callback then dispatches
 * ProcessedCredentialResult back through stateManager, wrapped in VerveWalletAction inside
 * ProcessSelectedOption, and this reducer maps that result to the next state. Card payment events
 * are handed to the inherited startCardPayment and handleCardResponse. ProcessCredentials,
 * ProcessPayment and ProcessedPaymentResult need a non-null previous state.
 */
package app.payment.reducer

import app.payment.state.InputState
import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.ValueHolder
import app.payment.state.VerveWalletState
import app.payment.state.WalletResult
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import payment.session.ServiceLocator
import retrofit2.HttpException

class WalletReducer(
    paymentInfo: IswPaymentInfo,
    stateManager: StateManager
) : CardPaymentHandler(paymentInfo, stateManager) {

    /**
     * Returns the next state and an effect lambda, or null when nothing has to run. The lambda is
     * not invoked here, so the caller applies the state first and then decides when to run it.
     */
    fun reduce(state: VerveWalletState?, action: PaymentEvent): Pair<VerveWalletState, (() -> Unit)?> {
        return when(action) {
            is PaymentEvent.EnterCredentials -> {
                // Entering credentials drops the previous state and starts from the defaults.
                VerveWalletState() to null
            }
            is PaymentEvent.ProcessCredentials -> {
                val credentials = action.credentials
                // Shows the loading label and clears the previous authentication error and
                // invalid-credential flag, so a retry does not show the old failure while the
                // request runs.
                state!!.copy(
                    loading = LoadingState.IsLoading("Authenticating..."),
                    errorAuthenticating = ValueHolder.Empty(),
                    invalidCredential = false
                ) to {
                    // The login job is stored in the inherited pendingJob. The callback does not
                    // touch state directly but feeds its result back in as a new event.
                    pendingJob = ServiceLocator.getWalletService().login(credentials) { response, error ->
                        // status codes 400..498 mean the credentials were rejected
                        val result = when {
                            error == null && response != null -> WalletResult.Success(response)
                            // For example, HTTP 401 lies in the range, so takeIf keeps it and the
                            // result is Cancelled; HTTP 500 makes takeIf return null, so the
                            // result falls back to Empty.
                            error is HttpException -> error.code().takeIf { it in 400..498 }
                                ?.let {
                                    WalletResult.Cancelled
                                } ?: WalletResult.Empty
                            else -> WalletResult.Empty
                        }

                        stateManager.dispatch(
                            OptionsAction.ProcessSelectedOption(
                                option = PaymentAction.VerveWalletAction(
                                    PaymentEvent.ProcessedCredentialResult(result)
                                )
                            )
                        )
                    }
                }
            }
            is PaymentEvent.ProcessedCredentialResult -> {
                val result = action.result

                // Loading returns to Idle in every case. Success moves to card input with the
                // wallet, while Cancelled and Empty stay on the Auth input. Only Empty sets the
                // retry error message.
                val isCancel = result is WalletResult.Cancelled
                val isSuccess = result is WalletResult.Success

                VerveWalletState(
                    LoadingState.Idle,
                    isCancel,
                    if (isSuccess) InputState.Card else InputState.Auth,
                    if (isSuccess) ValueHolder.Value((result as WalletResult.Success).wallet) else ValueHolder.Empty(),
                    if (result is WalletResult.Empty) ValueHolder.Value("An error occurred getting wallet cards, please try again") else ValueHolder.Empty()
                ) to null
            }
            is PaymentEvent.Idle -> {
                // An existing login skips authentication and goes straight to card input with the
                // service's wallet. Otherwise the effect dispatches EnterCredentials.
                if (ServiceLocator.getWalletService().isLoggedIn)
                    VerveWalletState(
                        inputState = InputState.Card,
                        wallet = ValueHolder.Value(ServiceLocator.getWalletService().wallet)
                    ) to null
                else
                    VerveWalletState() to {
                        stateManager.dispatch(
                            OptionsAction.ProcessSelectedOption(
                                option = PaymentAction.VerveWalletAction(
                                    PaymentEvent.EnterCredentials()
                                )
                            )
                        )
                    }
            }
            is PaymentEvent.ProcessPayment -> {
                // The base handler's pair is cast to this reducer's state and effect types.
                startCardPayment(state!!, action.card, action.deviceId) as Pair<VerveWalletState, (() -> Unit)?>
            }
            is PaymentEvent.ProcessedPaymentResult -> {
                handleCardResponse(state!!, action.result) as Pair<VerveWalletState, (() -> Unit)?>
            }
        }
    }
}
