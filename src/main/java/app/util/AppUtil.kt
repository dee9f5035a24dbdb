package app.util

/** Call-settings helpers. */
object AppUtil {
    /** The speaker gain steps offered by the audio settings, in dB. */
    fun getItems(): ArrayList<String> = arrayListOf("0 dB", "3 dB", "6 dB", "9 dB", "12 dB")
}
