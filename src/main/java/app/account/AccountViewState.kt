/*
 * Account screen state, in which only response is a var and can be replaced in place.
 */
package app.account

import app.otp.model.ViewState
import com.smile.common.models.AccountIDResponseDto

data class AccountViewState(
    var response: AccountIDResponseDto? = null,
    val number: String = "",
    val payEnabled: Boolean = false
) : ViewState()
