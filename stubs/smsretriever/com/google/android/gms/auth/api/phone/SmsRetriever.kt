/*
 * STAND-IN for Google Play services' SMS Retriever API (play-services-auth-api-phone is served only from Google's
 * repository, not Maven Central). On a device, startSmsRetriever asks Play services to watch for one SMS carrying the
 * app's hash and to broadcast it as SMS_RETRIEVED. Here the request succeeds at once and the broadcast comes from
 * whoever delivers the message (a test sends SMS_RETRIEVED with EXTRA_STATUS and EXTRA_SMS_MESSAGE).
 */
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient(context)
}

class SmsRetrieverClient(private val context: Context) {
    /** Starts waiting for the code's SMS: done at once here (the broadcast is delivered by the sender). */
    fun startSmsRetriever(): Task<Void?> = Tasks.forResult(null)
}
