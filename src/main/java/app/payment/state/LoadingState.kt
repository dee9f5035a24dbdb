/*
 * Loading is either idle or in progress with a message.
 */
package app.payment.state

sealed class LoadingState {
    object Idle: LoadingState()
    data class IsLoading(val message: String): LoadingState()
}
