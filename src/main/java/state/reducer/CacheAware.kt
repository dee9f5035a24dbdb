package state.reducer

import app.otp.model.ViewState

/** A view the state reducers render their view states to. */
interface CacheAware {
    fun render(state: ViewState)
}
