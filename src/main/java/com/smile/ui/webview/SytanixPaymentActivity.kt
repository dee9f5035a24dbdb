/*
 * Turns a query-string payload into a payment request for a separate payment activity and passes
 * that activity's outcome back to the caller. onCreate parses the "SytaNixPostData" extra, copies
 * the jdata[...] fields into the request and starts the activity by class name with
 * startActivityForResult. onActivityResult then maps the returned code to finishWithResult, which
 * answers the caller with result code 100 and an "isSuccess" flag.
 */
package com.smile.ui.webview

import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import sytanix.SytanixPaymentRequest
import app.logging3.PrefsStore
import app.dialog2.QueryParser
import java.util.Locale

class SytanixPaymentActivity : AppCompatActivity() {
    /**
     * Passed to startActivityForResult; onActivityResult does not compare the returned code
     * against it.
     */
    private val requestCode = 130
    private val logTag = SytanixPaymentActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paymentPostData = intent.getStringExtra("SytaNixPostData")
        if (paymentPostData == null) {
            finishWithResult(false)
        } else {
            try {
                val jdata = QueryParser.parse(paymentPostData)
                val paymentRequest = SytanixPaymentRequest()
                paymentRequest.reference = jdata["jdata[reference]"]
                paymentRequest.amount = checkNotNull(jdata["jdata[amount]"]) { "" }.toDouble()
                paymentRequest.description = jdata["jdata[description]"]
                paymentRequest.email = jdata["jdata[email]"]
                paymentRequest.currency = jdata["jdata[currency]"]
                paymentRequest.firstName = jdata["jdata[first_name]"]
                paymentRequest.lastName = jdata["jdata[last_name]"]
                paymentRequest.phone = jdata["jdata[phone]"]
                // The target is named by a class-name string within this app's package. If no such
                // activity is declared, startActivityForResult throws ActivityNotFoundException,
                // and the catch below reports a failed payment.
                val sytanixActivityName = ComponentName(this, "com.sytanix.pesapalandroid.SytanixPayActivity")
                val sytanixPayActivity = Intent().setComponent(sytanixActivityName)
                sytanixPayActivity.putExtra("payment", paymentRequest)
                startActivityForResult(sytanixPayActivity, requestCode)
            } catch (e: Exception) {
                e.message?.let { Log.d(logTag, it) }
                finishWithResult(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result counts as success after the returned "payment" extra is logged. A cancel
        // or any other code is reported as failure.
        if (resultCode == RESULT_OK) {
            val paymentStatus = data!!.getStringExtra("payment")
            Log.d(logTag, "Payment status: $paymentStatus")
            finishWithResult(true)
        } else {
            finishWithResult(false)
        }
    }

    override fun getResources(): Resources {
        val config = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")
        config.setLocale(Locale(lang!!))
        val context = createConfigurationContext(config)
        return context.resources
    }

    fun finishWithResult(isSuccess: Boolean) {
        /* Create an intent with the payment result */
        val paymentIntentResults = Intent()
        paymentIntentResults.putExtra("isSuccess", isSuccess)

        /* Set the payment result */setResult(100, paymentIntentResults)
        finish()
    }
}
