package app.call

import android.content.Context

/** Keeps the last phone number dialled through the SIP core. */
class CallStateHelper(private val context: Context) {
    var lastDialledNumber: String? = null
        private set

    fun processPhoneNumber(number: String) {
        lastDialledNumber = number
    }
}
