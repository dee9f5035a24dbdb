package app.payment.reducer

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

import app.payment.state.CardAction
import app.payment.state.CardState
import app.payment.state.InputState
import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.ValueHolder

import payment.session.ServiceLocator

/** Implementation of the [Reducer] for handling card action on the payment screen **/
class CardReducer(
    paymentInfo: IswPaymentInfo,
    stateManager: StateManager
) : CardPaymentHandler(paymentInfo, stateManager) {

    /**
     * Maps a [CardAction] to its matching state
     *
     * @param lastState last state, i.e. [CardState] sub state
     * @param action user action
     * @return new [CardState]
     */
    fun reduceCard(lastState: CardState?, action: CardAction): Pair<CardState, (() -> Unit)?> =
        when (action) {
            is CardAction.RetrieveCardConfig -> {
                // new state, and task to run next
                val (card, deviceId) = action
                // Requires an existing card state; `!!` throws if none was set. The loading state
                // is shown before the task below runs.
                val state = lastState!!.copy(
                    loading = LoadingState.IsLoading("Processing..."),
                    card = ValueHolder.Value(card),
                    inputState = InputState.Card
                )

                // next task
                val task: () -> Unit = {
                    // load card config
                    val gateway = ServiceLocator.getCardService()
                    pendingJob = gateway.authorizeCard(card) { response, error ->
                        // determine what to do next
                        val nextAction =
                            if (error == null && response?.cardTypeGatewayConfiguration != null) {
                                // The condition above already checked this is non-null, but the
                                // property is read again, so `!!` is still needed below.
                                val config = response.cardTypeGatewayConfiguration
                                CardAction.ProcessCardConfig(
                                    card,
                                    config!!,
                                    deviceId
                                )
                            } else {
                                // A gateway error or a response without config both end as a
                                // payment result. A null error yields the default description and
                                // a blank code.
                                val typeError = errorResponse(error)
                                CardAction.ProcessedPaymentResult(card, typeError)
                            }

                        // process next action
                        stateManager.dispatch(
                            OptionsAction.ProcessSelectedOption(PaymentAction.CardAction(nextAction))
                        )
                    }
                }

                // The task stores the request in pendingJob so cancel() can stop it.
                Pair(state, task)
            }
            is CardAction.ProcessCardConfig -> {
                val state = lastState!!

                // skip Pin entry if gateway does not support it
                if (!action.config.supportsPin) {
                    // Without PIN support payment starts at once. The state is returned unchanged,
                    // so it keeps showing loading.
                    val task: () -> Unit = {
                        stateManager.dispatch(
                            OptionsAction.ProcessSelectedOption(
                                PaymentAction.CardAction(
                                    CardAction.ProcessPayment(
                                        action.card,
                                        action.deviceId
                                    )
                                )
                            )
                        )
                    }

                    Pair(state, task)
                } else {
                    // don't run next action if PIN entry is supported
                    Pair(
                        state.copy(loading = LoadingState.Idle, inputState = InputState.PIN),
                        null
                    )
                }
            }
            is CardAction.ProcessPayment -> {
                // start card transaction
                val state = lastState!!
                val (card, deviceId) = action
                // Payment is started with the card and device id carried by the action, not the
                // ones stored in state.
                startCardPayment(state, card, deviceId) as Pair<CardState, (() -> Unit)?>
            }
            is CardAction.ProcessedPaymentResult -> {
                // card payment result processed
                val state = lastState!!
                handleCardResponse(state, action.result) as Pair<CardState, (() -> Unit)?>
            }
            is CardAction.ResetCard -> {
                // reset card
                Pair(CardState(), null)
            }
        }
}
