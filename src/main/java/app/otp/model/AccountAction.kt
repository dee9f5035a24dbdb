/*
 * Reducers for the account screen: each action takes the shared ViewState, casts it to
 * AccountViewState and returns the state to show next. AccountSuccess and AccountError change the
 * passed instance in place, while AccountNumberChange builds a new one through copy with only
 * number replaced.
 */
package app.otp.model

import app.account.AccountViewState
import com.smile.common.models.AccountIDResponseDto

sealed class AccountAction: ViewAction() {
    data class AccountSuccess(val code: Int, val response : AccountIDResponseDto) : AccountAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applySuccess(code = code).also { data ->
                (data as AccountViewState).let { successData ->
                    successData.response = response
                }
            }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }

    /**
     * The cast on the result throws ClassCastException when the state is not an AccountViewState.
     */
    class AccountError(val message: String = "", var code: Int = 0) : AccountAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applyError(errorMessage = message, code = code) as AccountViewState
    }

    data class AccountNumberChange(private val newValue: String) : AccountAction() {
        override fun reduce(state: ViewState): ViewState {
            state as AccountViewState
            return state.copy(number = newValue)
        }

        override fun toString(): String = "NumberChange(newValue=$newValue)"
    }
}
