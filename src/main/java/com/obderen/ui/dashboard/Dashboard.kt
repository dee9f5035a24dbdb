/*
 * Main dashboard screen. On creation it asks for exemption from battery optimization when the app
 * is restricted, and shows DashboardFragment for the AuthInfo in the "voice_account" bundle. It
 * also subscribes to the SmsEventHub state stream, so each true emission shows a dialog with the
 * account's number and a support number chosen from the selected provider. The subscription is
 * kept and disposed in onDestroy.
 */
package com.obderen.ui.dashboard

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import app.auth.AuthInfo as AuthInfo2
import app.contacts2.ActivityCallback
import app.bundle.dialog.DialogCallback
import com.smile.common.preferences.PreferenceUtils
import com.obderen.R
import app.dialog2.DialogLauncher
import app.ui.navigation.FragmentUtil
import app.logging3.PrefsStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import app.sms2.SmsEventHub
import java.util.Locale

class Dashboard : ActivityCallback() {

    private var authInfo: AuthInfo2? =null
    private lateinit var eventBridge: SmsEventHub
    private var stateDisposable: Disposable? = null

    /**
     * Each lookup applies the "selected_language" preference, which defaults to "eng", to the base
     * configuration and returns the resources of a new configuration context.
     */
    override fun getResources(): Resources {
        val configuration = baseContext.resources.configuration
        val preferences = PrefsStore.getInstance()
        val language = preferences.getString("selected_language","eng")!!
        configuration.setLocale(Locale(language))
        // Use createConfigurationContext to get resources for the new locale.
        val context = createConfigurationContext(configuration)
        return context.getResources()
    }
    /**
     * Finishes without calling the default back handling, so fragment back stack entries are not
     * popped first.
     */
    override fun onBackPressed() {
        finish()
    }
    override fun onDestroy() {
        stateDisposable?.dispose()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard)
        checkBatteryRestriction()
        eventBridge=SmsEventHub.getInstance()
        val argument = intent.getBundleExtra("voice_account")
        // Without a "voice_account" bundle, no dashboard fragment is shown.
        if (argument != null){
            authInfo = argument.getSerializable("auth_info") as AuthInfo2
            if (authInfo != null) {
                FragmentUtil(this).resetToFragment(DashboardFragment.newInstance(authInfo!!),R.id.main_view)
            }
        }

        showSupportNumberDialog()


    }

    private fun showSupportNumberDialog() {
        val networkProviderId = PreferenceUtils.getSelectedCountry()
        // Provider id 2 picks the first number and 3 picks the second; any other id, or null,
        // falls back to the third.
        val supportNumber = if (networkProviderId != null && networkProviderId == 2) {
            "+256700000000"
        } else if (networkProviderId != null && networkProviderId == 3) {
            "+255600000000"
        } else {
            "+2347000000000"
        }
        val finalSupportNumber = supportNumber
        // Only a true emission shows the dialog, and every true emission shows it again.
        stateDisposable = eventBridge.observeStateChanged(
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        ).subscribe {wasSuccessful->
        
            if (wasSuccessful) {
                // The message is filled with the account's number, which is null when no auth_info
                // was read, and the chosen support number.
                DialogLauncher.showTextDialog(
                    this,
                    getString(
                        R.string.support_number_message,
                        authInfo?.smileNumber,
                        finalSupportNumber
                    ),
                    object : DialogCallback {
                        // Both callbacks are empty, so the dialog triggers no action on confirm or
                        // cancel.
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }

    }



    private fun checkBatteryRestriction() {

        // isBackgroundRestricted needs API 28 (P), so older versions skip the whole check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

            // Either a background restriction or active battery optimization is enough to open the
            // system request.
            if (activityManager.isBackgroundRestricted ||
                !powerManager.isIgnoringBatteryOptimizations(packageName)) {
                requestIgnoreBatteryOptimizations()
            }
        }
    }



    private fun requestIgnoreBatteryOptimizations() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The system request must name this app through a package: URI.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }


}
