package voucher2

import Hb.o_2
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.AccountIDResponseDto
import com.smile.common.models.ErrorDto
import com.smile.common.models.VoucherResponseDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.VoiceAccountApi
import com.smile.common.network.VoucherApi
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.main.SmileApp
import intent.reducer.BalanceInteractor
import app.dialog2.JsonUtils
import app.locale.LocalizedText
import app.otp.model.ViewAction
import app.otp.model.VoucherAction
import n9.b_2
import okhttp3.ResponseBody
import pd.F_2

class VoucherRepository : BalanceInteractor {
  private fun redeemVoucher(
    accountJson: String?,
    pin: String?
  ): o_2<F_2<ResponseBody>> {
    val voiceAccount = GsonBuilder().create().fromJson(
      accountJson ?: "",
      AccountIDResponseDto::class.java
    )
    return NetworkApiClient
        .createService(VoucherApi::class.java)
        .redeemVoucher(pin, voiceAccount.accountId)
        .L(Kb.a_2.a())
        .X(wc.a_2.c())
        .G { it }
  }

  /**
   * Looks up the voice account for the number first, then redeems the voucher against its
   * accountId.
   */
  override fun redeem(voucher: String, smileVoiceNumber: String): o_2<ViewAction> =
    NetworkApiClient
        .createService(VoiceAccountApi::class.java)
        .getVoiceAccount(smileVoiceNumber)
        .L(Kb.a_2.a())
        .X(wc.a_2.c())
        .u { response ->
          redeemVoucher(response.a()?.string(), voucher)
        }
        .G { parseHttpResult(it) }
        .g(ViewAction::class.java)
        .N { error ->
          if (NetworkUtils.isNetworkError(error)) {
            parseErrorResult(code = 9)
          } else {
            parseErrorResult(code = 6)
          }
        }
        .S(ViewAction.ViewReset)


  private fun parseErrorResult(errMsg: String? = "", code: Int): ViewAction =
    try {
      // Expects an SRAError object in the body; a null errMsg or any parse failure is caught and
      // yields the localized invalid-voucher text.
      val serverError = JsonUtils.parseObject(errMsg!!).getJSONObject("SRAError")
      val newErr = GsonBuilder().create().fromJson(serverError.toString(), ErrorDto::class.java)
      // A missing errorDesc gives an empty message, not the fallback text.
      ViewAction.ViewError(errorMsg = newErr.errorDesc ?: "", code = code)
    } catch (e: Exception) {
      val text = LocalizedText.getLocalizedString(
        SmileApp.appContext,
        R.string.err_invalid_voucher
      )
      ViewAction.ViewError(errorMsg = text, code = code)
    }


  private fun parseVoucherResponse(msg: String?): ViewAction =
    try {
      val message = msg ?: ""
      // A null or empty body gives error code 1, the same as unparsable JSON.
      if (message.isEmpty()) {
        ViewAction.ViewError(code = 1)
      } else {
        VoucherAction.VoucherSuccess(
            0,
            responseDto = GsonBuilder().create().fromJson(
                message,
                VoucherResponseDto::class.java
            )
        )
      }
    } catch (e: Exception) {
      b_2.a.d(e, "Invalid JSON - getVoucherResponse")
      ViewAction.ViewError(code = 1)
    }

  private fun parseHttpResult(response: F_2<ResponseBody>): ViewAction {
    // Only status 200 is parsed as a voucher; every other status becomes error code 4.
    return if (response.b() == 200) {
      return parseVoucherResponse(response.a()?.string())
    } else {
      parseErrorResult(errMsg = response.d()?.string(), code = 4)
    }
  }

}
