/*
 * Builds a help screen whose rows open support channels chosen by the selected country id.
 * setupViews reads the id once: 1 picks the NG constants, 2 picks the UG constants, and any other
 * value falls through to the TZ constants. Most rows go through openWebPage to the in-app web
 * activity. For country 1, the Twitter and Facebook rows open a Chrome custom tab instead. row3
 * calls the support number, and row8 opens an email composer.
 */
package app.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import app.binding.LinearRowsBindingBase
import app.contacts2.PresenterFragment
import app.dialog2.AppUtils
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.drawer.DrawerWebActivity as WebActivity

class SupportFragment: PresenterFragment() {

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    override fun getScreenName(): String? {
        return activity?.getString(R.string.help_center)
    }


    /**
     * Set in onCreateView and read by setupViews, which runs afterwards from onViewCreated.
     */
    lateinit var binding: LinearRowsBindingBase


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_linear_rows, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews( )
    }

    private fun setupViews( ) {
        binding.titleText.text = AppUtils.localizeSupportNumber(requireContext().getString(R.string.helpNumber))

        // Read once here and captured by every listener below. A country change made later shows
        // up only after the view is created again.
        val countryId = PreferenceUtils.getSelectedCountry()
        // Only id 3 gets the Facebook help text. Every other id, including 1 and 2, gets the call
        // text.
        if (countryId == 3 ) {
            binding.summaryText.text = getString(R.string.need_help_fb)
        } else {
            binding.summaryText.text = getString(R.string.need_help_call)
        }

        // For example, id 2 opens WEBCHAT_UG, while ids 0, 3 or any other value open WEBCHAT_TZ.
        binding.topRow.setOnClickListener {
            if (countryId == 1) {
                openWebPage(WEBCHAT_NG, "Webchat")
            }else if (countryId == 2) {
                openWebPage(WEBCHAT_UG, "Webchat")
            }else {
                openWebPage(WEBCHAT_TZ, "Webchat")
            }
        }
        // This row uses one fixed address whatever the country.
        binding.row5.setOnClickListener {
            val redirectUrl = "https://telco-ng.example/selfcare/Voice & SelfCare.html?data=shops"
            val title = getString(R.string.self_care)
            openWebPage(redirectUrl, title)
        }
        binding.row3.setOnClickListener { openHelpCenter() }
        binding.row8.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The recipient
            // is prefilled, and the subject and body start empty.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("customercare@telco-ng.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(intent)
        }
        // Only country 1 leaves the in-app web activity here and uses a Chrome custom tab.
        binding.row6.setOnClickListener {
            if (countryId == 1) {
                launchChromeCustom(TWITTER_NG)
            }else if (countryId == 2) {
                openWebPage(TWITTER_UG, "Twitter")
            }else {
                openWebPage(TWITTER_TZ, "Twitter")
            }
        }
        binding.row2.setOnClickListener {
            if (countryId == 1) {
                launchChromeCustom(FACEBOOK_NG)
            }else if (countryId == 2) {
                openWebPage(FACEBOOK_UG, "Facebook")
            }else {
                openWebPage(FACEBOOK_TZ, "Facebook")
            }
        }
        binding.row4.setOnClickListener {
            if (countryId == 1) {
                openWebPage(INSTAGRAM_NG, "Instagram")
            }else if (countryId == 2) {
                openWebPage(INSTAGRAM_UG, "Instagram")
            }else {
                openWebPage(INSTAGRAM_TZ, "Instagram")
            }
        }
        binding.row7.setOnClickListener {
            if (countryId == 1) {
                openWebPage(YOUTUBE_NG, "YouTube")
            }else if (countryId == 2) {
                openWebPage(YOUTUBE_UG, "YouTube")
            }else {
                openWebPage(YOUTUBE_TZ, "YouTube")
            }
        }
    }

    private fun launchChromeCustom(url: String) {
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        // When the fragment is detached, activity is null and nothing is launched.
        val activity = activity
        if (activity != null) {
            val customTabsIntent = builder.build()
            val uri = Uri.parse(url)
            launchCustomTab(activity, customTabsIntent, uri)
        }
    }

     fun launchCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri) {
        // Pins the intent to the Chrome package, so the link opens in Chrome rather than in
        // whichever browser is the default.
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(activity, uri)
    }

    private fun openHelpCenter( ) {
        val context = requireContext()
        AppUtils.callSupportNumber(context)
    }

    /**
     * Uses the same "PaymentGateWayURL" and "title" extra keys as PaymentFragment. requireActivity
     * throws IllegalStateException if the fragment is detached.
     */
    private fun openWebPage(redirectUrl: String, title: String) {
        startActivity(
            Intent(requireActivity(), WebActivity::class.java)
                .putExtra("PaymentGateWayURL", redirectUrl)
                .putExtra("title", title)
        )
    }

    /**
     * One group of links per country suffix, picked by countryId: NG for 1, UG for 2, TZ for
     * anything else.
     */
    companion object {
        private const val WEBCHAT_NG = "http://telco-ng.example/"

        private const val FACEBOOK_NG = "https://www.facebook.com/ExampleTelNigeria"

        private const val INSTAGRAM_NG = "https://www.instagram.com/exampletelng/"

        private const val TWITTER_NG = "https://x.com/exampletelng"

        private const val YOUTUBE_NG = "https://www.youtube.com/user/ExampleTelNG"

        private const val WEBCHAT_UG = "http://telco-ug.example/"

        private const val FACEBOOK_UG = "https://www.facebook.com/ExampleTelUganda"

        private const val INSTAGRAM_UG = "https://www.instagram.com/ExampleTel_ug/"

        private const val TWITTER_UG = "https://twitter.com/ExampleTelUG"

        private const val YOUTUBE_UG = "https://www.youtube.com/channel/UCexampleTelUG0000000000"

        private const val WEBCHAT_TZ = "http://telco-tz.example/"

        private const val FACEBOOK_TZ = "https://www.facebook.com/ExampleTelTZ"

        private const val INSTAGRAM_TZ = "https://www.instagram.com/ExampleTelTZ/"

        private const val TWITTER_TZ = "https://twitter.com/ExampleTelTZ"

        private const val YOUTUBE_TZ = "https://www.youtube.com/channel/UCexampleTelTZ0000000000"
    }

}
