package app.cert

import android.content.Context
import java.io.File

/** The TLS root certificates shipped in assets, copied to app storage where the SIP core reads them. */
object CertAssets {
    fun getCertFile(context: Context, name: String): File {
        val file = File(context.filesDir, name)
        if (!file.exists()) {
            context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return file
    }
}
