package state.reducer

import app.otp.model.ViewAction
import app.otp.model.ViewState
import base.Disposable

/**
 * Reducers compute the new state based on the previous state and some changes. They are _pure
 * functions_: they always compute the new state in the same manner given a deterministic set of
 * inputs: they have no side-effects.
 */
abstract class SimpleStateReducer : Disposable() {
    /**
     * Compute the application's next state based on the application's previous state and the changes
     * to be made.
     *
     * @param previousState The application's previous state.
     * @param partialChanges The changes to apply to the previous state.
     *
     * @return The next state.
     */
    fun reduce(
        previousState: ViewState,
        partialChanges: ViewAction
    ): ViewState = partialChanges.reduce(previousState)
}
