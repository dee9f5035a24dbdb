/*
 * Appends log entries to a per-customer text file in the app's files directory and, on request,
 * uploads the whole file to Dropbox as plain text. One BufferedWriter is opened in append mode
 * when the object is built and stays open between writes. Each write takes a lock on the class,
 * checks storage permission and may rotate the file first. Rotation happens when the stored expiry
 * time has passed: the writer is closed, the file is deleted and recreated, and a new writer is
 * opened. An upload reads the file fully into memory and reports through its callback, first
 * (false, "") and then true with a result message.
 */
package app.logger

import android.content.Context
import android.util.Log
import app.log.LogEntry
import app.log.LogEntryBase
import app.logging3.LogPrefs
import app.logging3.PermissionRequester
import dropbox.DropboxClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Calendar

/**
 *
 *   This class is responsible to store the log to a local file.
 *
 */
class FileLogWriter(private val context: Context) : Logger {

    private val tag = FileLogWriter::class.java.simpleName
    private var filesDir: File = context.filesDir
    private val logFile = File(filesDir, "smil_log_" + LogPrefs.customerId + "}.txt")
    private var writer: BufferedWriter? = null
    override fun writeLog(log: LogEntryBase) {
        if (log !is LogEntry) return
        // The lock is the class object, so writes from every FileLogWriter instance are
        // serialized, not just calls on this one.
        synchronized(FileLogWriter::class.java) {
            Log.v(tag, "SaveTofile is called: $log")
            // This return leaves writeLog itself, so without storage permission the entry is
            // dropped silently.
            if (!PermissionRequester.hasStoragePermissions(context)) return
            val shouldRotate = rotateIfExpired()
            if (shouldRotate) {
                writer?.close()
                logFile.delete()
                logFile.createNewFile()
                // The old writer must be closed before the delete; the new one replaces the file
                // handle that now points at the deleted file.
                writer = BufferedWriter(OutputStreamWriter(FileOutputStream(logFile, true), Charsets.UTF_8))
            }
            writer?.write(log.toString())
            // Flushing after each entry puts it on disk, so an upload that reads the file sees it;
            // no separator is added between entries.
            writer?.flush()
            Log.d(tag, "Log written to : " + logFile)
        }
    }

    /**
     * Once the stored expiry time has passed, moves it 24 hours ahead
     * and returns true so the log file gets recreated.
     */
    private fun rotateIfExpired(): Boolean {
        val now = Calendar.getInstance()
        // For example, with now at 1000 ms and an expiry of 2000 ms this returns false and the
        // file keeps growing.
        if (now.timeInMillis < LogPrefs.getLogExpiryTime(context)) return false
        Log.v(tag, "expiry time refresh")
        // The new expiry is counted from now, not from the old expiry, so a long idle gap still
        // gives a full 24 hours.
        now.add(Calendar.HOUR, 24)
        LogPrefs.setLogExpiryTime(context, now.timeInMillis)
        return true
    }

    /**
     * When there is no permission or no file, this returns without ever calling
     * onLogUploadCommand.
     */
    override fun uploadLogs(onLogUploadCommand: (isCompleted: Boolean, message: String) -> Unit) {
        if (!PermissionRequester.hasStoragePermissions(context))
            return
        if (!logFile.exists()) {
            return
        }
        val size = logFile.length()
        val bytes = ByteArray(size.toInt())
        val fis = FileInputStream(logFile)
        fis.read(bytes)
        fis.close()
        val text = bytes.toString(Charsets.UTF_8)
        // The whole file content becomes a single text/plain request body.
        val body = text.toRequestBody("text/plain".toMediaTypeOrNull())
        DropboxClient.createFilesApi()
                .upload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // (false, "") tells the caller the upload has started and is still pending.
                    onLogUploadCommand(false, "")
                }
                .subscribe(
                {resp ->
                    if (resp.isSuccessful) onLogUploadCommand(true, "Bug is Reported Successfully")
                    else
                        onLogUploadCommand(true, "Unfortunately bug is not reported at this time, please try late")
                }, {
                    onLogUploadCommand(true, "Error: Please try again")
                })
    }


    /**
     * This runs after the property initializers above, so logFile is already set; append mode
     * keeps earlier content.
     */
    init {
        if(!logFile.exists()) logFile.createNewFile()
        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(logFile, true), Charsets.UTF_8))
    }
}
