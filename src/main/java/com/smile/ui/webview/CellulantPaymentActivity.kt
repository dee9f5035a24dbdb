/*
 * Runs a payment page in a WebView and reports the outcome to its caller. onCreate takes the page
 * address from the "CellulantPostData" extra and passes it to loadPaymentPage. The view client
 * installed there checks each finished page and ends the activity once the URL matches a success
 * or a failure address. Those exits, a missing extra, load errors and delivered results all go
 * through finishWithResult, which answers with result code 100 and an "isSuccess" flag. Back and
 * the toolbar up arrow step through web history first, and leaving with no history closes through
 * the default handling without finishWithResult.
 */
package com.smile.ui.webview

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.contacts2.ActivityCallback
import app.binding.WebViewBinding
import com.smile.R
import app.logging3.PrefsStore
import app.dialog2.SnackbarUtils
import java.util.Locale

/**
 * Hosts the Cellulant payment page in a WebView.
 */
class CellulantPaymentActivity : ActivityCallback() {
    private lateinit var binding: WebViewBinding
    private val requestCode = 130
    /**
     * Tag used for the debug log lines written on load errors and for the returned payment status.
     */
    private val logTag = CellulantPaymentActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        /*  ACTION BAR */
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.about_transaction)
        }

        /* Get the payment post data */
        val paymentPostData = intent.getStringExtra("CellulantPostData")

        // Without the extra there is no page to show, so the caller is told at once that the
        // payment failed.
        if (paymentPostData == null) {
            finishWithResult(false)
        } else {
            /*
             * Load the payment page
             */
            try {
                loadPaymentPage(paymentPostData)
            } catch (e: Exception) {
                // An exception with no message writes no log line, and in either case the payment
                // is reported as failed.
                e.message?.let { Log.d(logTag, it) }
                finishWithResult(false)
            }
        }
    }

    /**
     * Every delivered result is mapped to the same boolean, and requestCode is not checked.
     * RESULT_OK logs the "payment" extra and counts as success, and every other code counts as
     * failure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /* Check if the result was OK */
        if (resultCode == Activity.RESULT_OK) {
            val paymentStatus = data!!.getStringExtra("payment")
            Log.d(logTag, "Payment status: $paymentStatus")
            finishWithResult(true)
        } else {
            finishWithResult(false)
        }
    }

    private fun loadPaymentPage(paymentPostData: String) {
        /*
         * General WebView settings
         */
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (null != url && view != null) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Matching is by substring of the finished URL, so query strings or deeper paths
                // under either address still match. The first address means success, the second
                // means failure, and any other page leaves the activity open.
                if (url.contains("https://selfcare.example/scp/Login.action")) {
                    finishWithResult(true)
                } else if (url.contains("https://online.tingg.africa/v2/express/")) {
                    finishWithResult(false)
                }
            }
        }

        /*
         * Load the payment page from the given address.
         */
        binding.webView.loadUrl(paymentPostData)
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it also goes back in web history
     * instead of closing at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.apply {
                goBack()
                SnackbarUtils.showSnackbar(this@CellulantPaymentActivity, "Going to back history", false)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun getResources(): Resources {
        val config = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")
        config.setLocale(Locale(lang!!))
        val context = createConfigurationContext(config)
        return context.resources
    }

    /**
     * For example, finishWithResult(false) sets result code 100 with isSuccess=false and then
     * finishes. Callers therefore read the flag, not the result code.
     */
    fun finishWithResult(isSuccess: Boolean) {
        /* Create an intent with the payment result */
        val paymentIntentResults = Intent()
        paymentIntentResults.putExtra("isSuccess", isSuccess)

        /* Set the payment result */
        setResult(100, paymentIntentResults)

        /* Finish the activity */
        finish()
    }
}
