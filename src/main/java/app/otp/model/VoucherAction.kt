/*
 * Reducers for the voucher redeem form. VoucherSuccess stores the response in the passed state,
 * while the two change actions return a copy with the typed field and a recomputed redeemEnabled
 * flag.
 */
package app.otp.model

import com.smile.common.models.VoucherResponseDto
import voucher2.VoucherViewState

sealed class VoucherAction: ViewAction() {
    data class VoucherSuccess(val code: Int, val response: VoucherResponseDto) : VoucherAction() {
        override fun reduce(state: ViewState): ViewState =
            state.applySuccess(code = code).also { data ->
                (data as VoucherViewState).let { successData ->
                    successData.response = response
                }
            }

        override fun toString(): String = "Success(code=$code, response=$response)"
    }

    data class VoucherNumberChange(private val newValue: String) : VoucherAction() {
        override fun reduce(state: ViewState): ViewState {
            state as VoucherViewState
            // Enabled when the stored pin has at least 10 characters and the new number has 10 to
            // 15; for example a 16-character number gives false.
            val enableBtn = (state.pin.isNotEmpty() && state.pin.length >= 10) && (newValue.isNotEmpty() && newValue.length >= 10) && newValue.length <= 15
            return state.copy(number = newValue, redeemEnabled = enableBtn)
        }

        override fun toString(): String = "NumberChange(newValue=$newValue)"
    }

    data class VoucherChange(private val newValue: String) : VoucherAction() {
        override fun reduce(state: ViewState): ViewState {
            state as VoucherViewState
            // Mirrors the check in VoucherNumberChange using the new pin and the stored number, so
            // the flag is the same whichever field is typed last; the pin has no upper limit.
            val enableBtn = (newValue.isNotEmpty() && newValue.length >= 10) && (state.number.isNotEmpty() && state.number.length >= 10) && state.number.length <= 15
            return state.copy(pin = newValue, redeemEnabled = enableBtn)
        }
    }
}
