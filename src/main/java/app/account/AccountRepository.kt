package app.account

import Hb.o_2
import android.content.Context
import app.logging.Logger
import app.otp.model.AccountAction
import app.otp.model.ViewAction
import app.presenter.AccountSource
import com.google.gson.GsonBuilder
import com.smile.common.models.AccountIDResponseDto
import com.smile.common.models.ErrorDto
import com.smile.common.network.AccountApi
import com.smile.common.network.apiclient.NetworkApiClient
import okhttp3.ResponseBody
import org.json.JSONObject
import pd.F_2
import java.io.IOException

class AccountRepository(context: Context) : AccountSource {
    private val context: Context

    init {
        this.context = context
    }

    /**
     * Fetch account weget service response
     * @param smileVoiceNumber account number
     * @return Mapped response to UI actions
     */
    override fun fetchAccount(smileVoiceNumber: String): o_2<ViewAction> {
        return NetworkApiClient.createService(AccountApi::class.java).getSmileVoiceAccount(smileVoiceNumber)
            .L(Kb.a_2.a())
            .X(wc.a_2.c())
            .G { response -> handleResponse(response) }
            .g(ViewAction::class.java)
            .N { throwable ->
                if (throwable is IOException) {
                    // An IOException produces id 9. The empty text fails JSON parsing, so the
                    // localized client_error message is shown.
                    errorResult("", 9)
                } else {
                    // Every other throwable is reported with id 1 and the same fallback message.
                    errorResult("", 1)
                }
            }
            .S(ViewAction.ViewReset.instance)
    }

    /**
     * Handle weget service response
     * @param response reception response
     * @return mapped response UI action
     */
    private fun handleResponse(response: F_2<ResponseBody>): ViewAction {
        // A 200 parses the success body. A 400 (id 6) and any other status (id 2) read the error
        // body instead.
        when (response.b()) {
            200 -> {
                return parseAccount(response.a()?.string())
            }

            400 -> {
                return errorResult(response.d()?.string(), 6)
            }

            else -> {
                return errorResult(response.d()?.string(), 2)
            }
        }
    }

    /**
     * Parse / clean up weget response account entity
     * @param json serialized server response
     * @return ViewAction
     */
    private fun parseAccount(json: String?): ViewAction {
        try {
            val text = json ?: ""
            // A null body is treated as empty, and both give AccountError id 1 without calling
            // Gson.
            if (text.length == 0) {
                Logger.instance.warn("Empty JSON")
                return AccountAction.AccountError(id = 1)
            }
            Logger.instance.debug(text)
            // The !! turns a null Gson result into an exception, which the catch maps to id 1.
            val accountWrapper: AccountIDResponseDto =
                GsonBuilder().create().fromJson(text, AccountIDResponseDto::class.java)!!
            return AccountAction.AccountSuccess(0, accountWrapper)
        } catch (e: Exception) {
            Logger.instance.error(e, "Invalid JSON")
            return AccountAction.AccountError(id = 1)
        }
    }

    /**
     * Generic error handler
     * @param errorJson raw json error string
     * @param id error code
     * @return ViewAction
     */
    private fun errorResult(errorJson: String?, id: Int): ViewAction {
        Logger.instance.warn(errorJson)
        try {
            // Expects the error under the SRAError key. A null, empty or differently shaped body
            // throws, so the localized client_error text is used and the id is kept.
            val errorJSON: JSONObject = JSONObject(errorJson).getJSONObject("SRAError")
            val error = GsonBuilder().create().fromJson(errorJSON.toString(), ErrorDto::class.java)
            // A missing errorDesc gives an empty message, not the fallback text.
            return AccountAction.AccountError(error.errorDesc ?: "", id)
        } catch (e: Exception) {
            return AccountAction.AccountError(context.getString(R.string.client_error), id)
        }
    }
}
