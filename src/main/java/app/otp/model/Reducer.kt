package app.otp.model

/** An action that works out the next view state from the previous one. */
interface Reducer {
    fun reduce(state: ViewState): ViewState
}
