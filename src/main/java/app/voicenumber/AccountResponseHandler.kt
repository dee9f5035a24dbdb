/*
 * Handles the account lookup response for the voice-number dialog. It always hides the progress
 * bar first. On HTTP 200 it parses the body as an account DTO, stores the typed id and the
 * returned account id in preferences, notifies the shared dialog listener and dismisses the
 * dialog. Any other status is parsed as an error DTO, and its description is shown in an error
 * dialog.
 */
package app.voicenumber

import com.google.gson.GsonBuilder
import com.smile.common.models.AccountIDResponseDto
import com.smile.common.models.ErrorDto
import com.smile.common.preferences.SmilePreferences as AppPreferences
import android.view.View
import app.dialog2.DialogLauncher
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response as F_2

internal class AccountResponseHandler(private val dialogFragment: VoiceNumberDialog, private val accountId: String) : (F_2<*>) -> Unit {

    override fun invoke(response: F_2<*>) {
        dialogFragment.binding.progressBar.visibility = View.GONE

        if (response.code() == 200) {
            val body = response.body() as ResponseBody?
            val bodyString = body?.string()

            val gson = GsonBuilder().create()

            val accountResponseDto =
                gson.fromJson(bodyString, AccountIDResponseDto::class.java)

            AppPreferences.requireInstance().putString("smileVoiceNumber", accountId)
            AppPreferences.requireInstance().putString("purchaseAccountId", accountResponseDto.accountId)
            // toLong throws NumberFormatException when the returned id is not numeric, and nothing
            // in this branch catches it.
            AppPreferences.requireInstance().putLong("accountId", accountResponseDto.accountId.toLong())


            VoiceNumberDialog.listener?.onPositiveClick()
            dialogFragment.dialog!!.dismiss()
        } else {
            // Any failure while reading or parsing the error body, including a null body, is only
            // printed, so no error dialog appears.
            try {
                val errorJson = response.errorBody()!!.string()
                val jsonObject = JSONObject(errorJson)
                val gson = GsonBuilder().create()
                val errorDto = gson.fromJson(
                    jsonObject.toString(),
                    ErrorDto::class.java
                )

                DialogLauncher.showErrorDialog(
                    dialogFragment.requireContext(),
                    errorDto.errorDesc
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
