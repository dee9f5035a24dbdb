/*
 * Holds the voucher screen's entered number and PIN, its latest response and whether redeeming is
 * enabled.
 */
package voucher2

import com.smile.common.models.VoucherResponseDto
import app.otp.model.ViewState

data class VoucherViewState(
  val number: String = "",
  val pin: String = "",
  var response: VoucherResponseDto? = null,
  val redeemEnabled: Boolean = false
) : ViewState()
