/*
 * Holds read-only USSD screen state, with separate loading flags for the bank list and the code;
 * defaults give the starting state.
 */
package app.payment.state

data class UssdCodeState (
    val banks: ValueHolder = ValueHolder.Empty(),
    val ussd: ValueHolder = ValueHolder.Empty(),
    val error: ValueHolder = ValueHolder.Empty(),
    val polling: Boolean = false,
    val wasManualPoll: Boolean = false,
    val pollMessage: ValueHolder = ValueHolder.Empty(),
    val loadingBanks: LoadingState = LoadingState.Idle,
    val loadingUssd: LoadingState = LoadingState.Idle
)
