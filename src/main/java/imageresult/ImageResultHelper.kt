package imageresult

import android.content.Intent

/** The file path of the image a picker returned. */
object ImageResultHelper {
    @JvmStatic
    fun getPath(intent: Intent?): String? = intent?.data?.path
}
