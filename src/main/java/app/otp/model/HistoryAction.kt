/*
 * Holds the reducer that applies a history response to a FilterHistoryModel state.
 */
package app.otp.model

import app.history.FilterHistoryModel
import com.smile.common.models.HistoryResponseDto

sealed class HistoryAction: ViewAction() {
    data class HistorySuccess(val code: Int, val response : HistoryResponseDto?) : HistoryAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applySuccess(code = code).also { data ->
                (data as FilterHistoryModel).let { successData ->
                    response?.let {
                        // A null response still clears loading and sets code, but keeps the
                        // response stored earlier.
                        successData.response = it
                    }
                }
            }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }
}
