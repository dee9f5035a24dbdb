package app.history

import app.otp.model.ViewState
import com.smile.common.models.HistoryResponseDto

/** The history screens' state: the last page of transaction records the server returned. */
data class FilterHistoryModel(var response: HistoryResponseDto? = null) : ViewState()
