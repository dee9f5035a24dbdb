/*
 * Decides at launch whether to show the dialer or send the user to country selection. The decision
 * uses preference values read when the activity object is constructed, before onCreate. It also
 * serves resources in a stored language.
 */
package com.obderen.main

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import app.binding.FrameLayoutBinding
import app.contacts2.ActivityCallback
import app.logging3.PrefsStore
import app.ui.navigation.FragmentUtil
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.CountrySelectionActivity
import com.obderen.R
import dialer.DialerFragment
import java.util.Locale
import java.util.concurrent.TimeUnit

class DialerActivity : ActivityCallback() {

    private var shouldShowDialer = false
    private lateinit var binding: FrameLayoutBinding
    private val expiryTime: Long? = PreferenceUtils.getSmileTokenExpiry()
    private val isRegistered: Boolean = PreferenceUtils.isGuest()
    /**
     * These are computed once per instance. Minutes truncate, so 150000 ms left gives 2 minutes,
     * while 119999 ms gives 1.
     */
    private val remainingMillis = expiryTime!! - System.currentTimeMillis()
    private val remainingMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routeToNextScreen()
    }

    /**
     * Valid only when isRegistered is false and more than one whole minute remains: 2 passes, 1
     * fails. When isRegistered is true, it clears every SmilePreferences entry as a side effect.
     */
    private fun isTrialValid(): Boolean {
        return if (!isRegistered) {
            remainingMinutes > 1
        } else {
            SmilePreferences.getInstance().clearAll()
            false
        }
    }

    /**
     * Returns the scheme-specific part of the launch URI, for example "12345" from "tel:12345".
     * Returns an empty string when there is no data.
     */
    private fun getNumberFromIntent(): String {
        return if (intent != null && intent.data != null) {
            val uri: Uri = intent.data!!
            uri.schemeSpecificPart
        } else {
            return ""
        }
    }

    private fun routeToNextScreen() {
        shouldShowDialer = isTrialValid()
        if (shouldShowDialer) {
            val f = FragmentUtil(this)
            f.resetToFragment(DialerFragment.newInstance(false, getNumberFromIntent()), R.id.contentFragment)
        } else {
            val dialerIntent = Intent(this, CountrySelectionActivity::class.java)
            startActivity(dialerIntent)
            // Finishing removes this activity, so back does not return to an empty frame.
            finish()
        }
    }

    /**
     * Each call builds a new configuration context with the stored language, defaulting to "eng".
     */
    override fun getResources(): Resources {
        val configuration = baseContext.resources.configuration
        val language = PrefsStore.getInstance().getString("selected_language", "eng")
        configuration.setLocale(Locale(language!!))
        val context = createConfigurationContext(configuration)
        return context.resources
    }

}
