/*
 * Hosts one drawer-menu screen chosen by the launching intent. onCreate inflates the layout and
 * turns on the toolbar's up button, then showFragmentFromIntent reads the "fragment_name" extra
 * and places the matching fragment in the container. getResources is overridden so every resource
 * lookup uses the language saved under "selected_language", or "eng" when none is saved.
 */
package com.smile.ui.drawer

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.accounts.AccountsFragment
import app.accounts.PaymentFragment
import app.accounts.SettingsFragment
import app.accounts.SupportFragment
import app.contacts2.ActivityCallback
import com.smile.R
import app.ui.navigation.FragmentUtil
import app.logging3.PrefsStore
import app.account.ui.LinkedAccountsFragment
import voucher.RedeemVoucherFragment
import java.util.Locale

class DrawerMenuActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer_menu)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Runs after setContentView because the fragment goes into R.id.fragment_container, which
        // only exists once the layout is inflated.
        showFragmentFromIntent()
    }

    /**
     * Builds a new configuration context on every call, so strings and layouts follow the saved
     * language rather than the device locale.
     */
    override fun getResources(): Resources {
        val config = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")
        config.setLocale(Locale(lang!!))
        val context = createConfigurationContext(config)
        return context.resources
    }

    private fun showFragmentFromIntent() {
        try {
            val fragmentName = intent.getStringExtra("fragment_name")
            // A missing extra, or a name with no branch below, leaves the container empty. Any
            // exception thrown while placing the fragment is caught and dropped, so the screen
            // stays open either way.
            if (fragmentName != null) {
                when (fragmentName) {
                    "about_us_fragment" -> FragmentUtil(this).resetToFragment(PaymentFragment(), R.id.fragment_container)
                    "contact_us_fragment" -> FragmentUtil(this).resetToFragment(SupportFragment(), R.id.fragment_container)
                    "my_profile_fragment" -> FragmentUtil(this).resetToFragment(LinkedAccountsFragment(), R.id.fragment_container)
                    "history_fragment" -> FragmentUtil(this).resetToFragment(AccountsFragment(), R.id.fragment_container)
                    "settings_fragment" -> FragmentUtil(this).resetToFragment(SettingsFragment(), R.id.fragment_container)
                    "voucher_fragment" -> FragmentUtil(this).resetToFragment(RedeemVoucherFragment(), R.id.fragment_container)
                }
            }
        } catch (e: Exception) {
            // Errors while showing the fragment are ignored
        }
    }
}
