package app.otp.model

/**
 * Open so that feature states extend it; actions cast it to the subclass they expect.
 */
open class ViewState (
    var loading: Boolean = false,
    var success: Boolean = false,
    var title: String = "",
    var errorMessage: String = "",
    var code: Int = 1
    ) {

    // Updates this state in place and returns it
    fun applyError(loading: Boolean = false, success: Boolean = true, code: Int, errorMessage: String): ViewState {
        this.loading = loading
        this.success = success
        this.code = code
        this.errorMessage = errorMessage
        return this
    }

    // Updates this state in place and returns it
    fun applySuccess(loading: Boolean = false, success: Boolean = false, code: Int): ViewState {
        // errorMessage is not touched here, so an earlier error text stays until ViewReset clears
        // it.
        this.loading = loading
        this.success = success
        this.code = code
        return this
    }
}
