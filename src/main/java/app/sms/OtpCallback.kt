package app.sms

/** Told the code read from an incoming SMS. */
interface OtpCallback {
    fun onOtpReceived(code: String)
}
