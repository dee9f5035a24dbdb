/*
 * Holds the wallet screen's state; every field has a default, so the no-argument form is the
 * starting state.
 */
package app.payment.state

data class VerveWalletState(
	val loading: LoadingState = LoadingState.Idle,
	val invalidCredential: Boolean = false,
	val inputState: InputState = InputState.Auth,
	val wallet: ValueHolder = ValueHolder.Empty(),
	val errorAuthenticating: ValueHolder = ValueHolder.Empty()
) : WalletState()
