/*
 * Redeems a voucher in two network calls. It looks up the voice account for a number, then sends
 * the PIN with that account's id, and maps the outcome to ViewAction values for the screen. The
 * stream starts with ViewReset and then emits one success or error action. Error codes are 9 for
 * network errors, 6 for other thrown errors, 4 for non-200 responses and 1 for an empty or
 * unparsable success body.
 */
package voucher2

import io.reactivex.rxjava3.core.Observable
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

class VoucherRepository : BalanceInteractor {
  private fun redeemVoucher(
    accountJson: String?,
    pin: String?
  ): Observable<Response<ResponseBody>> {
    // Reads the accountId from the account lookup body, which the redeem call needs.
    val voiceAccount = GsonBuilder().create().fromJson(
      accountJson ?: "",
      AccountIDResponseDto::class.java
    )
    return NetworkApiClient
        .createService(VoucherApi::class.java)
        .redeemVoucher(pin, voiceAccount.accountId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { it }
  }

  override fun redeem(voucher: String, smileVoiceNumber: String): Observable<ViewAction> =
    NetworkApiClient
        .createService(VoiceAccountApi::class.java)
        .getVoiceAccount(smileVoiceNumber)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { response ->
          redeemVoucher(response.body()?.string(), voucher)
        }
        .map { parseHttpResult(it) }
        .cast(ViewAction::class.java)
        .onErrorReturn { error ->
          if (NetworkUtils.isNetworkError(error)) {
            // No server body is passed here, so only the code separates network errors from other
            // failures.
            parseErrorResult(code = 9)
          } else {
            parseErrorResult(code = 6)
          }
        }
        .startWithItem(ViewAction.ViewReset)


  /**
   * Takes errorDesc from the SRAError object in the body, using an empty string when it is absent.
   * Any exception falls back to the localized invalid-voucher text, including the one !! throws
   * for a null errMsg.
   */
  private fun parseErrorResult(errMsg: String? = "", code: Int): ViewAction =
    try {
      val serverError = JsonUtils.parseObject(errMsg!!).getJSONObject("SRAError")
      val newErr = GsonBuilder().create().fromJson(serverError.toString(), ErrorDto::class.java)
      ViewAction.ViewError(message = newErr.errorDesc ?: "", code = code)
    } catch (e: Exception) {
      val text = LocalizedText.getLocalizedString(
        SmileApp.appContext,
        R.string.err_invalid_voucher
      )
      ViewAction.ViewError(message = text, code = code)
    }


  private fun parseVoucherResponse(msg: String?): ViewAction =
    try {
      val message = msg ?: ""
      // A null or empty body counts as an error with code 1, not as a success.
      if (message.isEmpty()) {
        ViewAction.ViewError(code = 1)
      } else {
        // Malformed JSON throws out of fromJson and ends in the catch below with code 1.
        VoucherAction.VoucherSuccess(
            0,
            response = GsonBuilder().create().fromJson(
                message,
                VoucherResponseDto::class.java
            )
        )
      }
    } catch (e: Exception) {
      android.util.Log.d("VoucherRepository", "Invalid JSON - getVoucherResponse", e)
      ViewAction.ViewError(code = 1)
    }

  private fun parseHttpResult(response: Response<ResponseBody>): ViewAction {
    // Only 200 counts as success here; a 201, for example, takes the error path with code 4.
    return if (response.code() == 200) {
      return parseVoucherResponse(response.body()?.string())
    } else {
      parseErrorResult(errMsg = response.errorBody()?.string(), code = 4)
    }
  }

}
