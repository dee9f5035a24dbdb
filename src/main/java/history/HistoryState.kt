/*
 * Defines a history view action whose reducer copies the code and list into the screen state and
 * clears the loading and success flags.
 */
package history

import historyscreen.HistoryScreenState
import app.otp.model.ViewAction
import app.otp.model.ViewState

sealed class HistoryState : ViewAction()  {

    data class HistoryLoaded(val code: Int, val historyList: List<Any>) : HistoryState() {
        /**
         * Mutates and returns the same state object; a state that is not a HistoryScreenState
         * makes the cast throw.
         */
        override fun reduce(state: ViewState): ViewState {
            (state as HistoryScreenState).apply {
                this.code = this@HistoryLoaded.code
                loading = false
                success = false
                history = this@HistoryLoaded.historyList
            }
            return state
        }
    }

}
