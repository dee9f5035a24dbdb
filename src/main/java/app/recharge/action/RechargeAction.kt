/*
 * Reducers for the recharge form, each turning the current AccountViewState into the next one.
 * Number and amount edits store the raw text and recompute payEnabled. Success and ErrorMessage
 * delegate to the shared applySuccess/applyError transforms and cast the result back to
 * AccountViewState, throwing if another state type comes in.
 */
package app.recharge.action

import app.dialog2.NumberLimits
import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.models.AccountIDResponseDto
import wallet.recharge.AccountViewState

sealed class RechargeAction : ViewAction() {
    data class NumberChange(private val newValue: String): RechargeAction() {
        override fun reduce(state: ViewState): ViewState {
            val asViewState = state as AccountViewState
            val number = newValue
            var payEnabled = false
            // Pay stays off for an empty number. Otherwise the length must lie within the
            // NumberLimits bounds inclusive, and the stored amount must parse to a nonzero Int, so
            // an amount of "0" or "10.5" keeps pay off.
            if(number.isNotEmpty()){
                val length = newValue.length
                val isValidLength = length >= NumberLimits.minLength() &&
                        length <= NumberLimits.maxLength()

                val amountValue = asViewState.amount
                val isValidAmount = isValidLength && amountValue.isNotEmpty() &&
                        ((amountValue.toIntOrNull() ?: 0) != 0)
                payEnabled = isValidLength && isValidAmount
            }
            return asViewState
                  .copy(number = number,
                          payEnabled = payEnabled)
        }
    }

    data class AmountChange(private val newValue: String): RechargeAction() {
        override fun reduce(state: ViewState): ViewState {
            try {
                // Non-integer text such as "12.5" throws here and is caught, which keeps the text
                // but turns pay off. A single character like "5" fails the length check. The
                // number is not re-checked here.
                val intValue = newValue.toIntOrNull() ?: throw NumberFormatException("Invalid integer format")
                return (state as AccountViewState).copy(
                    amount = newValue,
                    payEnabled = newValue.isNotEmpty() && newValue.length > 1 && newValue != "0." && newValue != "." && newValue != ".0" && newValue != "0.0" && intValue != 0
                )
            } catch (e: Exception) {
                return (state as AccountViewState).copy(
                    amount = newValue,
                    payEnabled = false
                )
            }
        }
    }


    data class Success(private val code: Int, private val response: AccountIDResponseDto): RechargeAction() {
        override fun reduce(state: ViewState): ViewState {
            val stateCopy = state.applySuccess(code = code)
            (stateCopy as AccountViewState).response = response
            return stateCopy

        }
    }

    class ErrorMessage(private val message: String = "", private var code: Int = 0): RechargeAction() {
        override fun reduce(state: ViewState): ViewState {
            return state.applyError(code = code, errorMessage = message) as AccountViewState
        }
    }
}
