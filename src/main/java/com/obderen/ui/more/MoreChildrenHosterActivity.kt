/*
 * Shows one of several screens inside a single activity, picked by the "fragment_name" string
 * extra of the launching intent. onCreate sets the layout, installs the toolbar with an up arrow,
 * and then calls openRequestedFragment. That method maps the key to a new fragment and has
 * FragmentUtil reset custom_tab_content_frame to it. getResources rebuilds the resources on each
 * call with the locale stored under "selected_language", which defaults to "eng".
 */
package com.obderen.ui.more

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.accounts.AccountsFragment
import app.accounts.SupportFragment
import app.account.ui.KycInfoFragment
import app.account.ui.LinkedAccountsInfoFragment
import app.account.ui.SimListFragment
import app.bundle.BundleTabsFragment
import app.balance2.BalanceFragment as ShareBalanceFragment
import app.balance.BalanceFragment
import app.contacts2.ActivityCallback
import app.logging3.PrefsStore
import app.ui.navigation.FragmentUtil
import voucher.RedeemVoucherFragment
import account.balance.AccountBalanceFragment
import com.smile.common.models.AccountsDto
import com.smile.common.preferences.PreferenceUtils
import more.MoreFragment
import java.util.Locale

class MoreChildrenHosterActivity: ActivityCallback() {
    /**
     * Read at construction, so the !! throws while the activity is being created if no account id
     * is stored.
     */
    private val userId: Long = PreferenceUtils.getAccountId()!!
    /**
     * A string template turns a null number into the text "null" rather than failing.
     */
    private val phoneNumber: String = "${PreferenceUtils.getSmileVoiceNumber()}"
    private val childrenList: ArrayList<AccountsDto> = arrayListOf()

    private fun showFragment(fragment: Fragment) {
        FragmentUtil(this)
                .resetToFragment(fragment, R.id.custom_tab_content_frame)
    }

    private fun openRequestedFragment() {
        val mKey = intent.getStringExtra("fragment_name")
        // A missing extra or a key matching no branch leaves the frame empty.
        if (mKey != null) {
            when (mKey) {
                "more_fragment" -> showFragment(MoreFragment())
                "share_fragment" -> showFragment(ShareBalanceFragment())

                "plan_fragment" -> showFragment(BundleTabsFragment())
                "voucher_fragment" -> showFragment(RedeemVoucherFragment())
                "history_fragment" -> showFragment(AccountsFragment())
                "device_info_fragment" -> showFragment(SimListFragment.newInstance(userId))
                "kyc_info_fragment" -> showFragment(KycInfoFragment.newInstance())

                "balance_fragment" -> showFragment(AccountBalanceFragment())
                "recharge_fragment" -> showFragment(BalanceFragment())
                "contact_us_fragment" -> showFragment(SupportFragment())
                "personal_info_fragment" -> showFragment(LinkedAccountsInfoFragment.newInstance(phoneNumber, childrenList))

                else -> {}

            }

        }

    }

    /**
     * Every lookup goes through a configuration context whose locale is the stored language, so
     * strings follow the choice made in the app rather than the device setting.
     */
    override fun getResources(): Resources {

        val config : Configuration = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")!!
        config.setLocale(Locale(lang))
        val context: Context = createConfigurationContext(config)
        return context.resources
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(R.layout.activity_more_more_child_hoster)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Called after setContentView, because the target frame must already exist in the layout.
        openRequestedFragment()
    }

}
