/*
 * Holds the overlay's current Content and paints it onto the payment_notification layout. setState
 * stores the content and paints it at once only if the view exists; onViewCreated paints whatever
 * was stored earlier, so content may be set before or after the fragment is shown. show switches
 * between progress bar and buttons by content kind and, for an error, wires both buttons.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.payment.state.OptionsAction
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.smile.R

/** The payment sheet's overlay: a loading message, or an error with Retry (its retry action) and Dismiss. */
class ChannelNotificationBuilder : Fragment() {

    sealed class Content {
        data class Loading(val message: String) : Content()
        class Error(val message: String, val dismiss: () -> Unit, val retryAction: OptionsAction) : Content()
    }

    /**
     * Null until the first setState; then onViewCreated paints nothing and the layout stays as
     * inflated.
     */
    private var content: Content? = null

    fun setState(content: Content) {
        this.content = content
        // view is null before onCreateView and after the view is destroyed; then only the stored
        // content changes.
        view?.let { show(it, content) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        content?.let { show(view, it) }
    }

    private fun show(view: View, content: Content) {
        val loading = content is Content.Loading
        view.findViewById<ProgressBar>(R.id.notificationProgress).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.notificationButtons).visibility = if (loading) View.GONE else View.VISIBLE
        val message = view.findViewById<TextView>(R.id.notificationMessage)
        when (content) {
            is Content.Loading -> message.text = content.message
            is Content.Error -> {
                message.text = content.message
                // Listeners are set again on every show, so the latest Error's retry action and
                // dismiss replace earlier ones.
                view.findViewById<View>(R.id.notificationRetry).setOnClickListener {
                    // Safe calls: with no payment manager or store, a Retry tap dispatches
                    // nothing.
                    IswMobileSdk.instance.paymentManager?.store?.dispatch(content.retryAction)
                }
                view.findViewById<View>(R.id.notificationDismiss).setOnClickListener { content.dismiss() }
            }
        }
    }
}
