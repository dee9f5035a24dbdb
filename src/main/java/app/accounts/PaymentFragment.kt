/*
 * Shows a three-line screen where the third line carries the app version label and the first two
 * lines each open DrawerWebActivity on a policy page. onCreateView inflates the layout, and
 * onViewCreated then wires the lines, so binding is set before any listener reads it.
 */
package app.accounts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TripleTextBinding
import app.contacts2.PresenterFragment
import app.dialog2.AppUtils
import app.dialog2.PolicyUrls
import com.smile.ui.drawer.DrawerWebActivity

class PaymentFragment : PresenterFragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TripleTextBinding

    override fun getScreenName(): String {
        return resources.getString(R.string.payment_title)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.about_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews( )
    }

    private fun bindViews( ) {
        binding.thirdText.text = AppUtils.getAppVersionLabel(requireContext())

        // The second line leads to terms and conditions, and the first line leads to the privacy
        // policy.
        binding.secondText.setOnClickListener { onPaymentOneClicked() }
        binding.firstText.setOnClickListener { onPaymentTwoClicked() }
    }

    /**
     * Passes the page URL under the "PaymentGateWayURL" key and a localized title under "title".
     * onPaymentTwoClicked uses the same two keys.
     */
    private fun onPaymentOneClicked( ) {
        startActivity(
            Intent(activity, DrawerWebActivity::class.java)
                .putExtra("PaymentGateWayURL", PolicyUrls.instance.termsConditionsUrl)
                .putExtra("title", resources.getString(R.string.title_terms_condition))
        )
    }

    private fun onPaymentTwoClicked( ) {
        startActivity(
            Intent(activity, DrawerWebActivity::class.java)
                .putExtra("PaymentGateWayURL", PolicyUrls.instance.privacyPolicyUrl)
                .putExtra("title", resources.getString(R.string.title_privacy))
        )
    }



}
