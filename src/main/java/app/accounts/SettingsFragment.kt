/*
 * Runs the settings screen with password change, logout, an update prompt, log upload, a
 * log-keeping toggle and language choice. Each labelled view is bound to one action in
 * setupListeners. The two radio groups are checked from stored values before their listeners are
 * attached. Logout and its confirmed variant branch on whether SipService is running and whether a
 * call is in progress. A call in progress only shows an error dialog and clears nothing. Changing
 * the language stores the choice and then restarts the whole process.
 */
package app.accounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import app.binding.FilterFormBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PresenterFragment
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.locale.CallManager
import app.logging3.LogPrefs
import app.logging3.PrefsStore
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import com.obderen.ui.services.SipService
import kotlinx.coroutines.runBlocking
import login.LoginManager
import app.logging4.LogFlagStore

class SettingsFragment : PresenterFragment() {

    private lateinit var binding: FilterFormBinding
    /**
     * The same store instance both records the log-keeping flag and performs the upload in
     * requestAccountDeletion.
     */
    private val logFlagStore = LogFlagStore.instance

    override fun getScreenName(): String = getString(R.string.settings_menu)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FilterFormBinding>(
                inflater,
                R.layout.settings_fragment,
                container,
                false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guests never see rightLayout.
        binding.rightLayout.visibility = if (PreferenceUtils.isGuest()) View.GONE
                                             else View.VISIBLE
        setupListeners()
    }

    private fun setupListeners() {

        // labelFour opens password recovery, labelThree logs out, labelOne shows the update prompt
        // and labelFive uploads logs.
        binding.labelFour.setOnClickListener { v -> onChangePasswordClick(v) }
        binding.labelThree.setOnClickListener { v  ->  onLogoutClick(v) }
        binding.labelOne.setOnClickListener{ v -> onUpdateClick(v) }
        binding.labelFive.setOnClickListener{ v -> onDeleteAccountClick(v) }

            // A stored value of 110 checks radioFour. Any other value checks radioThree.
            var appLog = LogPrefs.logEnabled
            var defaultId = binding.radioThree.id
            if(appLog==110){
                defaultId = binding.radioFour.id

            }

            // The group is checked before its listener is attached, so the initial check writes
            // nothing to the store.
            binding.groupTwo.check(defaultId)

            // Each change writes 110 for radioFour and 111 for any other button.
            binding.groupTwo.setOnCheckedChangeListener { _, checkedId ->
                 appLog = if (checkedId == binding.radioFour.id) 110 else 111

                // use the shared store instance
                logFlagStore.enableLogsKeeping(appLog)
            }

        val prefs = PrefsStore.getInstance()

        // Defaults to "eng" when unset. Only "sw" selects radioTwo, and every other value selects
        // radioOne.
        val currentLang: String? = prefs.getString("selected_language", "eng")
        val radioToCheck =if (currentLang == "sw") binding.radioTwo else binding.radioOne
        // Checked before the listener is attached, otherwise this initial check would call
        // onLanguageChanged and restart the app.
        binding.groupOne.check(radioToCheck.id)

        binding.groupOne.setOnCheckedChangeListener { group, checkedId ->
            onLanguageChanged(group, checkedId)
        }

    }

    private fun onChangePasswordClick(view: View) {

            val intent = Intent(requireActivity(), PasswordRecoveryActivity::class.java)
            startActivity(intent)
    }

    private fun onLogoutClick(view: View) {
        logout()
    }

    private fun onUpdateClick(view: View) {
        checkAppUpdates()
    }

    /**
     * Confirming the dialog runs confirmLogout, and cancelling does nothing. Any exception raised
     * while building the dialog is logged and swallowed.
     */
    private fun checkAppUpdates() {

        try {
            val context = getContext()
            if (context != null) {

                val title = getString(R.string.logout_title)
                val message = getString(R.string.logout_update)
                val cancelText = getString(R.string.btn_cancel)
                val confirmText = getString(R.string.title_download)

                DialogLauncher.showConfirmDialogQuietly(
                        context, title, message , confirmText, cancelText, object : DialogCallback {
                   override fun onCancel() {}

                   override fun onConfirm() {
                       confirmLogout()
                    }
                })
            }
        }catch (e: Exception){
            Log.d("TAG", "checkAppUpdates: "+e.message)
        }
    }

    private fun onDeleteAccountClick(view: View) {
        requestAccountDeletion()
    }

    private fun onLanguageChanged(group: RadioGroup, checkedId: Int) {

        // radioOne maps to "eng", and any other id maps to "sw".
        val selectedLang = if (checkedId == binding.radioOne.id) "eng" else "sw"
        PrefsStore.getInstance().putString("selected_language", selectedLang)

        // The choice is stored first because restartApp ends the process.
        restartApp(requireContext())

    }


    /**
     * If the service is running with a call in progress, only an error dialog appears. If it is
     * running and idle, the service is stopped and then auth opens. If it is not running, auth
     * opens with the dialer and the login state is cleared.
     */
    private fun logout() {
        if (SipService.serviceRunning) {
            // SIP Service is running - check for active sessions
            if (hasActiveSession()) {
                handleActiveSession()
            } else {
                stopSipService()
                AppUtils.openAuth()
            }
        } else {
            // SIP Service not running
            AppUtils.openAuthWithDialer(requireActivity())
            resetLoginState()
        }
    }

    /**
     * This follows the same branches as logout, but each branch that proceeds also opens the
     * account deletion web page.
     */
    private fun confirmLogout() {
        if (SipService.serviceRunning) {
            // SIP Service is running - check for active sessions
            if (hasActiveSession()) {
                handleActiveSession()
            } else {
                stopSipService()
                AppUtils.openAuth()
                openDeleteAccountWebPage()
            }
        } else {
            // SIP Service not running
            AppUtils.openAuthWithDialer(requireActivity())
            resetLoginAndOpenDeletePage()
        }
    }

    /**
     * runBlocking holds the calling thread until unregistration finishes, so chat rooms and the
     * listener are removed only after it. restartScheduled is set before stopService is called.
     */
    private fun stopSipService() {
        LoginManager.clearSession()
        PrefsStore.getInstance().putBoolean("comLogin", false)
        val callManager = CallManager.getInstance()
        runBlocking {
            callManager.unregisterAccount()
        }

        callManager.deleteAllChatRooms()
        callManager.removeCoreListener()
        SipService.restartScheduled = true
        val smileSipIntent = Intent(requireActivity(), SipService::class.java)
        requireActivity().stopService(smileSipIntent)
    }

    private fun openDeleteAccountWebPage() {
        val builder = CustomTabsIntent.Builder()
        val hostActivity = activity
        // Nothing opens if the fragment is detached.
        if (hostActivity != null) {
            openCustomTab(
                    hostActivity,
                    builder.build(),
                    Uri.parse("https://provider.example/delete-app-account")
            )
        }
    }

    private fun resetLoginState() {
        PrefsStore.getInstance().putBoolean("comLogin", false)
        LoginManager.clearSession()
    }

    private fun resetLoginAndOpenDeletePage() {
        PrefsStore.getInstance().putBoolean("comLogin", false)
        LoginManager.clearSession()
        openDeleteAccountWebPage()
    }

    /**
     * A session counts as active only while CallManager reports a call in progress.
     */
    private fun hasActiveSession(): Boolean  = CallManager.getInstance().isCallInProgress()

    private fun handleActiveSession() {
        val msg = requireContext().getString(R.string.fattal_alerts)
        DialogLauncher.showErrorDialog(requireContext(),  msg)
    }

    private fun requestAccountDeletion() {
        // The progress bar is hidden only inside the callback. If the fragment is detached by
        // then, the bar stays visible.
        binding.progressBar.setVisibility(View.VISIBLE)
        // The callback calls requireContext(), so it acts only while the fragment is still
        // attached.
        logFlagStore.uploadLogs({ _, content ->
            if (isAdded) {
                binding.progressBar.setVisibility(View.GONE)

                // Shows the upload callback's content in the error dialog.
                DialogLauncher.showErrorDialog(requireContext(), content)
            }
        })
    }

    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri) {
        // Always open in Chrome
        val packageName = "com.android.chrome"
        // setPackage limits the intent to that one package instead of letting the user choose a
        // browser.
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(activity, uri)
    }


    /**
     * Builds a task-clearing restart of the app's launch activity, then exits the process so
     * everything reloads, including the stored language. The `!!` throws if the package has no
     * launch intent.
     */
    fun restartApp(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent!!.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

}
