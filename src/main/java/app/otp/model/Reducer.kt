package app.otp.model

/** An action that turns the current view state into the next one. */
interface Reducer {
    fun reduce(state: ViewState): ViewState
}
