/*
 * Downloads the records of a date range and writes them to a CSV file, then answers with a message
 * that names the file. fetchDownloads stores the target file and the context in fields that
 * parseSuccess reads. parseSuccess therefore needs a prior fetchDownloads call on the same
 * instance, and overlapping exports use the file of the last call.
 */
package domain

import android.content.Context
import android.os.Environment
import api.response.ResponseHandler
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.HistoryResponseDto
import com.smile.common.network.HistoryApi
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * Exports the history account's records of a date range as a CSV statement in the app's Downloads folder.
 * The result comes back as a notice (the screens show it and enable the export button again).
 */
class DownloadInteractor : ResponseHandler() {
    private var target: File? = null
    private var context: Context? = null

    fun fetchDownloads(country: Int?, dateFrom: String, dateTo: String, limit: Int, recordType: String, context: Context): Observable<ViewAction> {
        this.context = context
        // When external storage is unavailable, the file goes to internal storage. For example,
        // dateFrom "from" and dateTo "to" give statement_from_to.csv.
        target = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, "statement_${dateFrom}_$dateTo.csv")
        return adaptResponse(NetworkApiClient.createService(HistoryApi::class.java).getAccountHistory(
            PreferenceUtils.getHistoryAccountId().toString(), dateFrom, dateTo, "", recordType, 0))
    }

    override fun parseSuccess(success: String): ViewAction {
        val records = GsonBuilder().create().fromJson(success, HistoryResponseDto::class.java).transactionRecords
        val file = target!!
        file.parentFile?.mkdirs()
        // writeText overwrites any earlier statement for the same range. Each field is quoted and
        // inner quotes are doubled, so He said "hi" becomes "He said ""hi""", and a null field
        // becomes "".
        file.writeText("date,type,description,amount\n" + records.joinToString("") {
            listOf(it.startDate, it.transactionType, it.description, it.amountInCents?.div(100))
                .joinToString(",") { v -> "\"" + (v ?: "").toString().replace("\"", "\"\"") + "\"" } + "\n"
        })
        // The saved file is reported through a ViewError with code 200 and the file path in its
        // message.
        return ViewAction.ViewError(context!!.getString(R.string.statement_saved, file.path), 200)
    }
}
