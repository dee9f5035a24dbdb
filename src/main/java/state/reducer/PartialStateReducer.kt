/*
 * Applies a ViewAction's own reduce to the previous ViewState, inside a Disposable reducer base.
 */
package state.reducer

import app.otp.model.ViewAction
import app.otp.model.ViewState
import base.Disposable

abstract class PartialStateReducer : Disposable() {
    fun reduce(previousState: ViewState, partialChanges: ViewAction): ViewState {
        return partialChanges.reduce(previousState)
    }
}
