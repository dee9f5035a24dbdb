/*
 * Base of all screen actions: each subclass implements reduce to turn the current ViewState into
 * the next one, and the nested actions here work on any ViewState.
 */
package app.otp.model

abstract class ViewAction: Reducer {
    data class ViewSuccess(val code: Int) : ViewAction() {
        override fun reduce(state: ViewState): ViewState {
            return state.applySuccess(code = code)
        }

        override fun toString(): String = "Success(code=$code)"
    }

    class ViewError(val message : String = "", var code: Int = 0) : ViewAction() {
        override fun reduce(state: ViewState): ViewState {
            return state.applyError(errorMessage = message, code = code)
        }
    }

    /**
     * Puts the state back to loading with no error and code 1, the same code a new ViewState
     * starts with.
     */
    object ViewReset: ViewAction() {
        override fun reduce(state: ViewState): ViewState {
            state.loading = true
            state.success = false
            state.errorMessage = ""
            state.code = 1
            return state
        }
    }
}
