package com.flutterwave.raveandroid

/* STAND-IN for Flutterwave's payment screen (see RaveUiManager.kt): charges the gateway set by flutterwave.url. */

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class RavePayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val params = intent.getSerializableExtra(PARAMS) as? HashMap<String, String?>
        if (params == null) {
            setResult(RESULT_CANCELLED)
            finish()
            return
        }
        // Unlike the library's RavePayActivity, which shows a payment form, this stub shows no
        // screen and posts the charge straight away, on its own thread.
        thread {
            val (code, body) = try {
                val base = System.getProperty("flutterwave.url", "http://127.0.0.1:8090/")
                val connection = URL(base.trimEnd('/') + "/flutterwave/v3/charges").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Authorization", "Bearer ${params["public_key"]}")
                connection.outputStream.use { it.write(JSONObject(params as Map<*, *>).toString().toByteArray()) }
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                connection.responseCode to (stream?.bufferedReader()?.readText() ?: "")
            } catch (e: Exception) {
                0 to JSONObject().put("status", "error").put("message", e.message).toString()
            }
            val paid = code == 200 && runCatching { JSONObject(body).getString("status") == "success" }.getOrDefault(false)
            runOnUiThread {
                setResult(if (paid) RESULT_SUCCESS else RESULT_ERROR, Intent().putExtra("response", body))
                finish()
            }
        }
    }

    companion object {
        const val RESULT_SUCCESS = 111
        const val RESULT_ERROR = 222
        const val RESULT_CANCELLED = 333
        const val PARAMS = "rave_params"
    }
}
