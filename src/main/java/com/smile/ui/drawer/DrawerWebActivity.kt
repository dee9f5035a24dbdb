/*
 * Shows a web page inside the app. onCreate reads the address and title from the intent, installs
 * the WebView clients and settings, and then loads the page. The chrome client drives a progress
 * bar, and the view client shows or hides that bar for each page and opens followed links in this
 * same WebView. The back button walks the web history before it closes the screen, and
 * getResources applies the saved app language.
 */
package com.smile.ui.drawer

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.contacts2.ActivityCallback
import app.binding.AbstractWebViewBinding
import com.smile.R
import app.logging3.PrefsStore
import java.util.Locale

class DrawerWebActivity : ActivityCallback() {
    private lateinit var binding: AbstractWebViewBinding
    /**
     * Stays null unless the intent carries "PaymentGateWayURL". When the value is null or empty
     * nothing is loaded and the WebView stays blank.
     */
    private var paymentUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drawer_webview)
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        if (intent.hasExtra("PaymentGateWayURL")) {
            paymentUrl = intent.getStringExtra("PaymentGateWayURL")
            // The title extra is only read together with the address, so without the address the
            // toolbar keeps its default title.
            supportActionBar?.title = intent.getStringExtra("title")
        }

        // Clients and settings are applied before loadUrl, so the first load already reports
        // progress and runs with JavaScript and DOM storage turned on.
        setupWebClients()
        setupWebSettings()

        /* Load the web page */
        if (!paymentUrl.isNullOrEmpty()) {
            binding.webView.loadUrl(paymentUrl!!)
        }
    }

    /**
     * Goes back through the WebView history first, and only closes the activity when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupWebSettings() {
        binding.webView.settings.apply {
            /* Enable javascript */
            javaScriptEnabled = true

            /* Use the default cache behaviour */
            cacheMode = WebSettings.LOAD_DEFAULT

            /* Enable zoom, plus controls */
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
            // Text is scaled to 125 percent of its normal size.
            textZoom = 125

            /* Enable image loading */
            blockNetworkImage = false
            loadsImagesAutomatically = true

            // Safe browsing is only set on Android 8.0 (API 26) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false

            /* Enable local storing */
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            loadWithOverviewMode = true
            allowContentAccess = true
            // Local files and file-URL origins are blocked, while content-provider URIs stay
            // allowed by the line above.
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            allowFileAccess = false

            /* Fit the layout */
            binding.webView.fitsSystemWindows = true

            /* Use hardware acceleration when available */
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    private fun setupWebClients() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }

            // Loads every non-null URL in this same WebView and returns true, which replaces the
            // default handling, so each followed link still triggers the progress callbacks above.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    view?.loadUrl(url)
                }
                return true
            }
        }
    }

    override fun getResources(): Resources {
        val config = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")
        config.setLocale(Locale(lang!!))
        val context = createConfigurationContext(config)
        return context.resources
    }
}
