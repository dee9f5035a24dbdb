package com.sytanix.pesapalandroid

/*
 * STAND-IN for the Pesapal library's payment screen (com.sytanix.pesapalandroid.SytanixPayActivity, not served;
 * SytanixPaymentActivity starts it by name with the "payment" extra). It posts the order to the Pesapal service named
 * by the setting pesapal.url (the loopback stand-in in stubs/payment-gateway, which declines unless a test sets paid),
 * then lets the project's SytanixStatusActivity check the order by its tracking id, and returns RESULT_OK with the
 * status message as "payment", or RESULT_CANCELED.
 */

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import api.Keys
import org.json.JSONObject
import sytanix.SytanixPaymentRequest
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class SytanixPayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payment = intent.getSerializableExtra("payment") as? SytanixPaymentRequest
            ?: return finishWith(RESULT_CANCELED, null)
        thread {
            val trackingId = try {
                val base = System.getProperty("pesapal.url", "http://127.0.0.1:8090/")
                val connection = URL(base.trimEnd('/') + "/pesapal/orders").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                val order = JSONObject().put("reference", payment.reference).put("amount", payment.amount)
                    .put("currency", payment.currency).put("description", payment.description).put("email", payment.email)
                    .put("first_name", payment.firstName).put("last_name", payment.lastName).put("phone", payment.phone)
                connection.outputStream.use { it.write(order.toString().toByteArray()) }
                if (connection.responseCode == 200) JSONObject(connection.inputStream.bufferedReader().readText()).getString("tracking_id") else null
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                if (trackingId == null) finishWith(RESULT_CANCELED, null)
                else startActivityForResult(Intent(this, SytanixStatusActivity::class.java).putExtra("sytanix_tracking_id", trackingId), STATUS)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) finishWith(RESULT_OK, data?.getStringExtra(Keys.RESULT)) else finishWith(RESULT_CANCELED, null)
    }

    private fun finishWith(code: Int, status: String?) {
        setResult(code, Intent().putExtra("payment", status))
        finish()
    }

    private companion object {
        const val STATUS = 131
    }
}
