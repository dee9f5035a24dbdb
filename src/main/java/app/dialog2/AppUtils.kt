/*
 * Company-wide helpers for formatting money in the selected country's currency, resetting
 * preferences and restarting at country selection, dialling or localising the support number,
 * reading the version label, and logging out. Both auth entry points wait for a balance load to
 * emit, then run a coroutine that clears preferences except the country, currency and country
 * code. When that coroutine finishes, they relaunch CountrySelectionActivity in a fresh task. All
 * money formatting goes through formatCurrency or formatCurrencyWhole, which pick the currency
 * from the same "N"/"T"/other preference.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import login.LoginManager
import app.locale.CallManager
import app.logging3.PrefsStore
import app.smile.repository.SmileBalanceRepository
import com.smile.R
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import com.smile.main.CountrySelectionActivity
import com.obderen.ui.services.SipService
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class AppUtils {
    companion object {
        /**
         * Whole amounts are shown without cents by delegating to formatAmountNoCents.
         */
        @JvmStatic
        fun formatAmount(number: Int): String {

            return formatAmountNoCents(number)
        }

        /**
         * Returns true only when the telephony service exists and reports SIM_STATE_READY; a
         * missing service gives null and so false, and any exception is logged and also gives
         * false.
         */
        private fun isSimReady(context: Context): Boolean {
            return try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                telephonyManager?.simState == TelephonyManager.SIM_STATE_READY
            } catch (e: Exception) {
                e.printStackTrace(); false
            }
        }

        fun openAuth() {

            // The reset and navigation run inside the subscriber, so they happen only after
            // loadBalance emits a value, once per emission.
            SmileBalanceRepository(context = SmileApp.appContext).loadBalance().subscribe {
                saveSelectionsAndOpenAuth()
            }
        }

        /**
         * Same flow as openAuth, but the next screen is started from the given activity and is
         * told whether to show the dialer.
         */
        fun openAuthWithDialer(activity: Activity,isShowDialer: Boolean = false) {
            SmileBalanceRepository(context = SmileApp.appContext).loadBalance().subscribe {
                saveSelectionsAndOpenAuthWithDialer(isShowDialer,activity)
            }
        }

        private fun saveSelectionsAndOpenAuth() {
            // The three preserved values are read before clearAll wipes them and written back
            // after it, so the order of these steps matters; the language goes to PrefsStore, a
            // separate store from SmilePreferences.
            val job = GlobalScope.launch {
                runBlocking {
                    // Keep the country selection across the preference reset
                    val country =
                        SmilePreferences.requireInstance().getInt("selected_country", 1)!!
                    val currency = SmilePreferences.requireInstance().getString("selected_currency","")
                    val countryCode = SmilePreferences.requireInstance().getString("selected_country_code","")
                    SmilePreferences.requireInstance().clearAll()
                    PrefsStore.store.putString("selected_language", "eng")
                    SmilePreferences.requireInstance().putInt("selected_country", country)
                    SmilePreferences.requireInstance().putString("selected_currency", currency)
                    SmilePreferences.requireInstance().putString("selected_country_code", countryCode)
                }
            }
            // invokeOnCompletion fires once the job ends, so the preference writes are done before
            // the new screen reads them.
            job.invokeOnCompletion {
                val intent = Intent()
                intent.setClass(SmileApp.appContext, CountrySelectionActivity::class.java)
                intent.action = CountrySelectionActivity::class.java.name
                // CLEAR_TASK with NEW_TASK drops the existing back stack, and NEW_TASK is needed
                // because the start comes from the application context rather than an activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                SmileApp.appContext.startActivity(intent)
                job.cancel()
            }
        }

        private fun saveSelectionsAndOpenAuthWithDialer(isShowDialer: Boolean,activity: Activity) {
            val job = GlobalScope.launch {
                runBlocking {
                    // Keep the country selection across the preference reset
                    val country =
                        SmilePreferences.requireInstance().getInt("selected_country", 1)!!
                    val currency = SmilePreferences.requireInstance().getString("selected_currency","")
                    val countryCode = SmilePreferences.requireInstance().getString("selected_country_code","")
                    SmilePreferences.requireInstance().clearAll()
                    PrefsStore.store.putString("selected_language", "eng")
                    SmilePreferences.requireInstance().putInt("selected_country", country)
                    SmilePreferences.requireInstance().putString("selected_currency", currency)
                    SmilePreferences.requireInstance().putString("selected_country_code", countryCode)
                }
            }
            job.invokeOnCompletion {
                val intent = Intent()
                // CountrySelectionActivity can read this extra under "is_showdialer"; it defaults
                // to false when openAuthWithDialer is called without it.
                intent.putExtra("is_showdialer", isShowDialer)
                intent.setClass(activity, CountrySelectionActivity::class.java)
                intent.action = CountrySelectionActivity::class.java.name
                intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                job.cancel()
            }
        }

        /**
         * A null amount is passed straight to NumberFormat.format; a stored currency of "N" picks
         * NGN, "T" picks TZS, and any other value, including none, picks UGX.
         */
        fun formatCurrency(
            amount: Double?
        ): String {
            val selectedCountry = PreferenceUtils.getSelectedCurrency()
            // The US locale fixes the grouping comma and the decimal point whatever the device
            // language is, and at most two decimals are kept.
            val currencyFormat = NumberFormat.getCurrencyInstance(DateUtils.getUsLocale()).apply {
                this.maximumFractionDigits = 2
                currency = if (selectedCountry == "N") {
                    Currency.getInstance("NGN")
                } else if (selectedCountry == "T") {
                    Currency.getInstance("TZS")
                } else {
                    Currency.getInstance("UGX")
                }
            }
            // The ISO code that the US locale prints is swapped for a short local label: "NGN"
            // becomes "N" and "TZS" becomes "Tsh", while UGX output is left as formatted.
            val formattedString = if (selectedCountry == "N") {
                currencyFormat.format(amount).replace("NGN", "N")
            } else if (selectedCountry == "T") {
                currencyFormat.format(amount).replace("TZS", "Tsh")
            } else {
                currencyFormat.format(amount)
            }
            return formattedString
        }

        fun formatAmountNoCents(amount: Int): String {
            // An amount of 1500 formats with a ".00" suffix, which is removed here so only "1,500"
            // remains after the currency label; amounts never carry other cents because the input
            // is an Int.
            return formatCurrency(amount.toDouble())
                .replace(".00", "")
        }

        /**
         * This mirrors formatCurrency except that no decimals are kept, so 1500.6 is rounded by
         * NumberFormat's default half-even mode to 1,501.
         */
        fun formatCurrencyWhole(
            amount: Double?
        ): String {
            val selectedCountry = PreferenceUtils.getSelectedCurrency()
            val currencyFormat = NumberFormat.getCurrencyInstance(DateUtils.getUsLocale()).apply {
                this.maximumFractionDigits = 0
                currency = if (selectedCountry == "N") {
                    Currency.getInstance("NGN")
                } else if (selectedCountry == "T") {
                    Currency.getInstance("TZS")
                } else {
                    Currency.getInstance("UGX")
                }
            }
            val formattedString = if (selectedCountry == "N") {
                currencyFormat.format(amount).replace("NGN", "N")
            } else if (selectedCountry == "T") {
                currencyFormat.format(amount).replace("TZS", "Tsh")
            } else {
                currencyFormat.format(amount)
            }
            return formattedString
        }

        fun getAppVersionLabel(context: Context): String {
            // Stays empty if the package lookup fails, so callers get "" rather than an exception.
            var version = ""
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                version = context.getString(R.string.version_label) + packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return version
        }

        fun callSupportNumber(context: Context) {
            // Without a ready SIM the method does nothing at all; ACTION_DIAL only opens the
            // dialer with the number filled in and never places the call itself.
            if (isSimReady(context)) {
                val countryId = PreferenceUtils.getSelectedCountry()
                val intent = Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                    // Country 1 and 2 have their own numbers, and every other id, including
                    // unknown ones, falls to the third.
                    if (countryId == 1) {
                        data = Uri.parse("tel:+234700000001")
                    } else if (countryId == 2) {
                        data = Uri.parse("tel:+256700000003")
                    } else {
                        data = Uri.parse("tel:+255600000004")
                    }
                }
                context.startActivity(intent)
            }
        }

        /**
         * For country 1 and for any id other than 2 or 3 the message is returned unchanged; for 2
         * and 3 every occurrence of the shared number is replaced with that country's number.
         */
        fun localizeSupportNumber(msg: String): String {
            var resultMsg = msg
            when (PreferenceUtils.getSelectedCountry()) {
                1 -> {}
                2 -> {
                    resultMsg =
                        msg.replace("+2347000000002", "+256700000003", ignoreCase = true)
                }
                3 -> {
                    resultMsg =
                        msg.replace("+2347000000002", "+255600000004", ignoreCase = true)
                }
            }
            return resultMsg
        }
        fun logout() {
            // The session and login flag are cleared first, then the SIP account is unregistered,
            // blocking the caller until unregistering returns, before chat rooms and the core
            // listener are removed.
            LoginManager.clearSession();
            PrefsStore.store.putBoolean("comLogin", false)
            val centralManager = CallManager.getInstance()
            runBlocking { centralManager.unregisterAccount() }
            centralManager.deleteAllChatRooms()
            centralManager.removeCoreListener()
            // restartScheduled is set before stopService, so SipService sees the flag when it
            // stops.
            SipService.restartScheduled = true
            val intent = Intent(SmileApp.appContext, SipService::class.java)
            SmileApp.appContext.stopService(intent)
        }

    }
}
