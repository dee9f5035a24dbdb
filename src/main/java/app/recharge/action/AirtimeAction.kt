/*
 * Reduces a successful airtime purchase: applySuccess records the code, then the response is
 * stored on the result, which must be an AirtimeViewState or the cast throws.
 */
package app.recharge.action

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.models.PurchaseBundleWrapper
import wallet.recharge.AirtimeViewState

sealed class AirtimeAction : ViewAction() {
    data class Success(private val code: Int, private val response: PurchaseBundleWrapper): AirtimeAction() {
        override fun reduce(state: ViewState): ViewState {
            val stateCopy = state.applySuccess(code = code)
            (stateCopy as AirtimeViewState).wrapper = response
            return stateCopy

        }
    }
}
