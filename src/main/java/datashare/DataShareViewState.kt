package datashare

import app.otp.model.ViewState
import com.smile.common.models.DataShareResponseDto

/** The data share form's state: the typed volume, whether submit is enabled, and the last share response. */
data class DataShareViewState(
    val volume: String = "",
    val submitButtonEnabled: Boolean = false,
    var response: DataShareResponseDto? = null
) : ViewState()
