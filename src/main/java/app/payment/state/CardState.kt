/*
 * Card payment state that starts idle, on card input, with no card and no error.
 */
package app.payment.state

/**
 * The state of the card
 */
data class CardState private constructor(
    val loading: LoadingState,
    val card: ValueHolder,
    val inputState: InputState,
    val error: ValueHolder
): WalletState() {
    constructor(): this(
        LoadingState.Idle,
        ValueHolder.Empty(),
        InputState.Card,
        ValueHolder.Empty(),
    )
}
