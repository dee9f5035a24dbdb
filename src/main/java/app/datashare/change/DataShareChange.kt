/*
 * Defines the state changes for the data share screen, each turning the incoming state into the
 * next one through reduce. Every reduce casts its state, so the state passed in must be a
 * DataShareViewState.
 */
package app.datashare.change

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.models.DataShareResponseDto
import datashare.DataShareViewState

sealed class DataShareChange : ViewAction() {

    data class DataVolumeChange(val newValue: String) : DataShareChange() {
        /**
         * Submit is disabled for empty input, a lone dot, the listed zero spellings or any comma,
         * so "1,5" disables it while "1.5" enables it.
         */
        override fun reduce(state: ViewState): ViewState =
            (state as DataShareViewState).copy(volume = newValue, submitButtonEnabled = !(newValue.isEmpty() || newValue == "." || newValue == "0" ||
                    newValue == "0." || newValue == ".0" || newValue == "0.0" || newValue.contains(",", ignoreCase = true)))
    }

    data class Success(val code: Int, val response: DataShareResponseDto) : DataShareChange() {
        override fun reduce(state: ViewState): ViewState {
            (state.applySuccess(code = code) as DataShareViewState).response = response
            // the incoming state is returned, not the one produced by applySuccess
            return state
        }
    }


    class ErrorChange(val message: String = "", var code: Int = 0) : DataShareChange() {
        override fun reduce(state: ViewState): ViewState =
            state.applyError(code = code, errorMessage = message) as DataShareViewState
    }
}
