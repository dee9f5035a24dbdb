package app.sms

import android.content.Context
import com.smile.R

/** The text of the SMS that carries a voice activation code. */
class OtpMessageBuilder(context: Context) {
    val otpMessageBody: String = context.getString(R.string.otp_message_body)
}
