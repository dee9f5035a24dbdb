/*
 * Holds recharge screen state; data-class equality covers all four fields, and only response can
 * be reassigned.
 */
package wallet.recharge

import app.otp.model.ViewState
import com.smile.common.models.AccountIDResponseDto

data class AccountViewState(
    var response: AccountIDResponseDto? = null,
    val number: String = "",
    val amount: String = "",
    val payEnabled: Boolean = false
): ViewState()
