/*
 * Reducers for the balance screen that write into the passed BalanceViewState and return that same
 * instance, so no new state object is made.
 */
package app.otp.model

import balance.BalanceViewState
import com.smile.common.models.BalanceDetailWrapper

sealed class BalanceAction: ViewAction() {
    data class BalanceSuccess(val code: Int, val response: BalanceDetailWrapper) : BalanceAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applySuccess(code = code).also { data ->
                (data as BalanceViewState).let { successData ->
                    successData.response = response
                }
            }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }

    data class BalanceBanner(val code: Int, val response: List<Any>) : BalanceAction() {
        /**
         * Sets the same loading, success and code values that applySuccess would, plus the banner
         * list, without calling it.
         */
        override fun reduce(state: ViewState): ViewState {
            (state as BalanceViewState).bannerList = response
            state.code = code
            state.loading = false
            state.success = false
            return state
        }

        override fun toString(): String = "Banner(code=$code, response=$response)"
    }
}
