package app.payment.reducer

import app.payment.state.AppState

/** Told of each new payment state while active. */
interface StateObserver {
    fun isActive(): Boolean
    fun onStateChanged(state: AppState)
}
