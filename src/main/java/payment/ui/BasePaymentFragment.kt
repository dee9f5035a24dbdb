/*
 * Base fragment for payment screens hosted inside a PaymentFragment. It reads payment info from
 * that parent, exposes the SDK payment store and records when its activity has been created. Taps
 * on a change-payment-option view are routed back to the host.
 */
package payment.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import payment.R
import payment.sheet.PaymentFragment

abstract class BasePaymentFragment : Fragment(), View.OnClickListener {

    /**
     * The store is looked up on first use, and that lookup throws NullPointerException if the SDK
     * has no payment manager at that moment.
     */
    val stateManager by lazy {
        IswMobileSdk.instance.paymentManager!!.store
    }

    protected val isActivityCreated: Boolean
        get() = activityCreated

    private var activityCreated = false

    fun notifyParentClick() {
        paymentHost.dispatchMerchantOptions()
    }

    fun getScreenName(): String
        = this::class.java.simpleName

    /**
     * This works only while the fragment is a child of a PaymentFragment; otherwise the cast or
     * the !! throws.
     */
    val paymentHost: PaymentFragment
        get() = (parentFragment as PaymentFragment?)!!

    val paymentInfo: IswPaymentInfo
        get() = paymentHost.paymentInfo

    protected fun showToast(msg: String) {
        context?.run {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
    }

    override fun onClick(v: View) {
        when (v.id)  {
            R.id.change_payment_option -> notifyParentClick()
        }
    }

    /**
     * The safe call lets layouts without a change_payment_option view skip the listener, and
     * onClick forwards taps on that view to the host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.change_payment_option)?.setOnClickListener(this)
    }
}
