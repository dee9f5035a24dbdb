package sdk

/*
 * STAND-IN for Paystack's Android SDK (not served): only the members PaystackPaymentFragment calls. chargeCard posts
 * the charge to the Paystack gateway named by the setting paystack.url (the loopback stand-in in
 * stubs/payment-gateway, which declines unless a test sets paid) off the main thread, and answers the callback on
 * the main thread: onStarted, then onSuccess with the gateway's reference, or onError with the gateway's message.
 */

import android.app.Activity
import android.content.Context
import model.Charge
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object PaystackSdk {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun chargeCard(activity: Activity, charge: Charge, callback: TransactionListener.Callback) {
        check(initialized) { "PaystackSdk has not been initialized" }
        val transaction = Transaction(charge.reference ?: "")
        callback.onStarted(transaction)
        thread {
            val (code, body) = try {
                val base = System.getProperty("paystack.url", "http://127.0.0.1:8090/")
                val connection = URL(base.trimEnd('/') + "/paystack/charge").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(charge.toJson().toString().toByteArray()) }
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                connection.responseCode to (stream?.bufferedReader()?.readText() ?: "")
            } catch (e: Exception) {
                0 to JSONObject().put("status", false).put("message", e.message).toString()
            }
            val answer = runCatching { JSONObject(body) }.getOrDefault(JSONObject())
            activity.runOnUiThread {
                if (code == 200 && answer.optBoolean("status")) callback.onSuccess(transaction)
                else callback.onError(Exception(answer.optString("message", "Declined")), transaction)
            }
        }
    }
}
