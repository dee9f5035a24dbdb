/*
 * Runs a card authentication step in a WebView and reports the outcome as OptionsAction
 * dispatches. setState must supply a VisaState before the view is created, because onViewCreated
 * reads its paymentId and cardinalInfo to build a self-submitting HTML form that posts TermUrl, MD
 * and PaReq to cardinalInfo.url. A PaymentWebClient bound to the callback URL calls the inner
 * VisaCallback, whose three handlers dispatch Idle, Reset or a status check. The approved flag,
 * refreshed by setState, keeps a late decline from resetting a confirmed payment.
 */
package payment.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.cardview.widget.CardView
import res.R
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.VisaEvent as VisaAction
import app.payment.state.VisaState
import web.PaymentWebClient

class VisaAuthFragment : BasePaymentFragment(), View.OnClickListener {

    private var webClient: PaymentWebClient? = null
    private lateinit var visaWebView: WebView
    private lateinit var cancelBtn: CardView
    private lateinit var state: VisaState

    /**
     * Updated from state.confirmedStatus only while the fragment is added; read by onDeclined.
     */
    private var approved = false
    private var callback: VisaCallback? = null

    companion object {}

    override fun onClick(view: View) {
        // The view is disabled before the click is handled, so repeated taps cannot run the cancel
        // path twice; it stays disabled afterwards.
        view.isEnabled = false
        view.isClickable = false
        if (view.id == R.id.cancelBtn) {
            notifyParentClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragmentVisaAuth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        visaWebView = view.findViewById(R.id.visaWebView)
        cancelBtn = view.findViewById(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)

        val merchantData = state.paymentId.toString()
        val cardinalInfo = state.cardinalInfo

        // set webView client
        visaWebView.settings.javaScriptEnabled = true
        callback = VisaCallback()
        // callback is assigned on the line before, so the non-null assertion holds here.
        webClient = PaymentWebClient(cardinalInfo.callBackUrl, callback!!)

        visaWebView.webViewClient = webClient

        visaWebView.settings.builtInZoomControls = true
        visaWebView.settings.displayZoomControls = true

        // build form data
        val data = ("<body onload=\"form1.submit()\"><form id=\"form1\" action=\"" + escape(cardinalInfo.url)
                + "\" method=\"post\"><input hidden name=\"TermUrl\" value=\"" + escape(cardinalInfo.callBackUrl)
                + "\"><input hidden name=\"MD\" value=\"" + escape(merchantData)
                + "\"><input hidden name=\"PaReq\" value=\"" + escape(cardinalInfo.payLoad)
                + "\"></form></body>")

        // load form data in webView
        visaWebView.loadData(data, "text/html", "UTF-8")
    }

    // escapes a value for use inside an HTML attribute
    private fun escape(value: String?): String = TextUtils.htmlEncode(value.toString())

    inner class VisaCallback: PaymentWebClient.WebClientListener {
        override fun onAuthorized() {
            val visaAction = PaymentAction.VisaAction(VisaAction.Idle)
            val action = OptionsAction.ProcessSelectedOption(visaAction)
            stateManager.dispatch(action)
        }

        override fun onDeclined() {
            // do nothing if already approved
            if (approved) return

            val visaAction = PaymentAction.VisaAction(VisaAction.Reset)
            val action = OptionsAction.ProcessSelectedOption(visaAction)
            stateManager.dispatch(action)
        }

        // Dispatches a status check that carries the current cardinalInfo, then clears the client
        // and detaches it from the WebView.
        override fun onFinished() {
            val visaAction = PaymentAction.VisaAction(VisaAction.CheckVisaStatus(state.cardinalInfo))
            val action = OptionsAction.ProcessSelectedOption(visaAction)
            stateManager.dispatch(action)

            // clean up web resources
            webClient?.clear()
            visaWebView.webViewClient = null
        }
    }

    fun setState(state: VisaState) {
        this.state = state
        // Before the fragment is added the state is only stored; approved keeps its previous value
        // until a later call arrives while the fragment is added.
        if (!isAdded) return
        approved = state.confirmedStatus
    }
}
