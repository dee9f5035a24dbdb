/*
 * Starts the Play services SMS Retriever and registers an SmsBroadcastReceiver that feeds
 * extracted codes into a PublishSubject. Callers take the shared instance from getInstance, call
 * start, and subscribe to getOtpSubject. They then call stop, which unregisters the receiver and
 * clears the shared instance.
 */
package app.sms

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import app.logging.Logger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.subjects.PublishSubject

class SmsOtpRetriever(private val context: Context) : OtpCallback,
    OnSuccessListener<Any?>,
    OnFailureListener {

    private val tag = "Otp_Debug"
    /**
     * As a PublishSubject, it emits only to observers subscribed at that moment, so a code that
     * arrives before subscription is not replayed.
     */
    private val otpSubject: PublishSubject<String> = PublishSubject.create()
    private val smsClient: SmsRetrieverClient = SmsRetriever.getClient(context)
    private val filter = IntentFilter().apply {
        addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        addAction("android.provider.Telephony.SMS_RECEIVED")
    }

    private var receiver: SmsBroadcastReceiver? = null

    override fun onOtpReceived(code: String) {
        Logger.logWithTrace(tag, Throwable(), "message retriever: Otp Received ")
        otpSubject.onNext(code)
    }

    override fun onFailure(p0: Exception) {
        Log.d(tag, "onFailure: ")
    }

    fun getOtpSubject(): PublishSubject<String> {
        Logger.logWithTrace(tag, Throwable(), "message retriever: get otp transport")
        return otpSubject
    }

    fun onRetrieverSuccess(unused: Void?) {
        Logger.logWithTrace(
            tag,
            Throwable(),
            " message retriever: Success, Waiting for the SmS"
        )
    }

    fun start(): SmsOtpRetriever {
        Logger.log(tag, "message retriever: Message Retriever started")
        // Each start call requests a new retriever session, and its success or failure only
        // produces log entries.
        smsClient.startSmsRetriever().addOnSuccessListener(this).addOnFailureListener(this)

        // The receiver is registered at most once until stop clears it, and the sender permission
        // limits deliveries to broadcasters that hold it.
        if (receiver == null) {
            receiver = SmsBroadcastReceiver(this)
            val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            val senderPermission = "com.google.android.gms.auth.api.phone.permission.SEND"
            // The flags overload of registerReceiver exists from API 33, and on those versions the
            // receiver is marked exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, senderPermission, null, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter, senderPermission, null)
            }
        }
        return this
    }

    fun stop() {
        Logger.logWithTrace(tag, Throwable(), "message retriever: Message Retriever stopped")
        if (receiver != null) {
            context.unregisterReceiver(receiver)
        }
        receiver = null
        // Clearing the shared instance makes the next getInstance call build a new retriever with
        // a fresh subject.
        instance = null
    }

    companion object {
        private var instance: SmsOtpRetriever? = null
        /**
         * The context passed when the instance is first created is kept until stop, and later
         * calls ignore their argument.
         */
        fun getInstance(context: Context): SmsOtpRetriever {
            synchronized(SmsOtpRetriever::class) {
                if (instance == null) {
                    instance = SmsOtpRetriever(context)
                }
            }
            return instance!!
        }
    }

    override fun onSuccess(p0: Any?) {
        onRetrieverSuccess(p0 as Void?)
    }
}
