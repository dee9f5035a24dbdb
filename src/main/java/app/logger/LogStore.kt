/*
 * Stores LogEntry objects in a database through LogOperations and uploads them in batches on
 * request. The caller's callback is kept in a field, so reportError and every uploadBatch later
 * answer that callback. An upload reads all rows on the disk IO executor and passes the list to a
 * LogBatcher that was built with this instance.
 */
package app.logger

import android.content.Context
import app.executor.AppExecutors
import app.log.LogEntry
import app.log.LogEntryBase
import com.smile.logging.data.local.LogDatabase
import com.smile.logging.data.local.LogOperations
import dropbox.DropboxClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import logbatch.LogBatcher

class LogStore constructor(
        context: Context,
        private val loggerExecutors: AppExecutors = AppExecutors(),
        private val db: LogOperations = LogDatabase.companion.getDatabase(context)
) : BaseLogger(), Logger {

    private val uploader = LogBatcher(this)
    /**
     * Does nothing until uploadLogs replaces it; a later uploadLogs call also redirects answers
     * for batches still in flight.
     */
    private var uploadCallback: (isCompleted: Boolean, message: String) -> Unit = { _, _ -> }

    override fun uploadLogs(onLogUploadCommand: (isCompleted: Boolean, message: String) -> Unit) {
        this.uploadCallback = onLogUploadCommand
        // db.all runs on the disk IO executor instead of the caller's thread.
        loggerExecutors.diskIO.execute(::exportLogs)
    }

    override fun writeLog(log: LogEntryBase) {
        if(log !is LogEntry) return
        return db.insert(log)
    }

    fun reportError(message: String) {
        // Posted to the main thread with isCompleted false, so "No logs available" arrives as a
        // not-completed result.
        loggerExecutors.mainThread.execute { notifyCallback(message) }
    }

    private fun notifyCallback(message: String) {
        uploadCallback(false, message)
    }

    private fun exportLogs() {
        val list = db.all
        if (list.isEmpty()) {
            reportError("No logs available")
            return
        }
        uploader.dispatchInBatches(list)
    }

    /** Uploads one batch as the file sink uploads its file, answering the callback with the same messages. */
    override fun uploadBatch(batch: List<Any>) {
        // Each item's toString is joined with no separator into one text/plain body.
        val body = batch.joinToString("").toRequestBody("text/plain".toMediaTypeOrNull())
        // No subscribeOn is set, so the upload is subscribed on the thread that calls uploadBatch;
        // results come back on the main thread, one callback per batch.
        DropboxClient.createFilesApi().upload(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.isSuccessful) uploadCallback(true, "Bug is Reported Successfully")
                    else uploadCallback(true, "Unfortunately bug is not reported at this time, please try late")
                }, {
                    uploadCallback(true, "Error: Please try again")
                })
    }

}
