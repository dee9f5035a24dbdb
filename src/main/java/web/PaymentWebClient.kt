package web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Follows the card issuer's authentication page: shown (authorized to proceed), failed to load (declined), or
 * redirected to the callback URL (finished: the payment's status can be checked).
 */
class PaymentWebClient(private val callBackUrl: String, private var listener: WebClientListener?) : WebViewClient() {

    interface WebClientListener {
        fun onAuthorized()
        fun onDeclined()
        fun onFinished()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (url.startsWith(callBackUrl)) listener?.onFinished()
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!url.startsWith(callBackUrl)) listener?.onAuthorized()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) listener?.onDeclined()
    }

    fun clear() {
        listener = null
    }
}
