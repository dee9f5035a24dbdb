/*
 * Receives SMS Retriever broadcasts and, on a SUCCESS status, pulls a numeric code out of the
 * message text and passes it to the OtpCallback given at construction. A TIMEOUT status is only
 * logged, and other actions and status codes are ignored.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Logger
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver(otpReceiver: OtpCallback) : BroadcastReceiver() {

    private var listener: OtpCallback? = otpReceiver
    private val tag = SmsBroadcastReceiver::class.java.simpleName

    // Returns the first standalone 4 to 6 digit number, or an empty string.
    private fun extractOtp(content: String): String {
        // For "code 12345678 or 4821", the eight-digit run has no word boundary after four to six
        // digits, so 4821 is returned.
        val pattern = "\\b\\d{4,6}\\b"
        val compiledPattern = Pattern.compile(pattern)
        val m = compiledPattern.matcher(content)
        if (m.find()) {
            return m.group()
        }
        return ""
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val status = extras!!["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as Status?
            Logger.logMessages(tag, "onReceive: status= ${status!!.status}")
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras["com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"] as String
                    Logger.logMessages(tag, "onReceive: message received")
                    // If no code matches, the callback still fires, with an empty string.
                    listener!!.onOtpReceived(extractOtp(message))
                }
                CommonStatusCodes.TIMEOUT -> {
                    Logger.warn(tag, "onReceive: statusCode= CommonStatusCodes.TIMEOUT")
                }
            }
        }
    }
}
