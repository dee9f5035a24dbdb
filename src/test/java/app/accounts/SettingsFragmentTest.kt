/*
 * Checks SettingsFragment's entries by signing customer 1001 in, showing the fragment in
 * AccountScreens' host and clicking views of its FilterFormBinding, which is read by reflection. A
 * language choice is followed through the launcher and login activities that the app starts next.
 * Log keeping, log out, the delete-account dialog, password change and problem reports are checked
 * through several signs. These are stored preferences, scheduled alarms, started intents, shown
 * dialogs and SelfcareServer's recorded log uploads. One test builds MessageDialogFragment
 * instances directly to check that each keeps its own title and callback.
 */
package app.accounts

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.account.ui.AccountScreens
import app.binding.FilterFormBinding
import app.bundle.dialog.DialogCallback
import app.bundle.dialog.MessageDialogFragment
import app.contacts2.ActivityCallback
import app.logging3.LogPrefs
import app.logging4.LogFlagStore
import app.logging4.Logger
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.logging.data.local.LogDatabase
import com.smile.main.CountrySelectionActivity
import com.smile.main.SmileApp
import com.smile.ui.auth.AuthActivity
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * True when view, or any view below it, is a TextView showing exactly text.
     */
    private fun showsText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { showsText(view.getChildAt(it), text) })

    private fun settings(): Pair<SettingsFragment, FilterFormBinding> {
        AccountScreens.signIn("ada@example.com", "secret123", 1001)
        val screen = AccountScreens.show(SettingsFragment())
        return screen to SettingsFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as FilterFormBinding
    }

    /**
     * Picks a language on Settings and goes on as the restarted app does: its launcher (Tanzania), then the login form.
     * restartApp ends the process after starting the launcher; here that end is refused.
     */
    private fun chooseLanguage(radio: (FilterFormBinding) -> View): AuthActivity {
        val (fragment, screen) = settings()
        val manager = System.getSecurityManager()
        // Allows every permission check but turns System.exit into a SecurityException, so the
        // click that restarts the app returns instead of ending the test process.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // The SecurityException from the refused exit is swallowed, and the previous manager is
        // restored whatever happens.
        try { radio(screen).performClick() } catch (e: SecurityException) { } finally { System.setSecurityManager(manager) }
        // The intent last started by the fragment's activity is replayed into a real
        // CountrySelectionActivity, and that activity's next intent is replayed into AuthActivity.
        // The language is then checked on screens built after the restart.
        val launcher = Robolectric.buildActivity(CountrySelectionActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        launcher.findViewById<View>(R.id.rightLayout).performClick()
        return Robolectric.buildActivity(AuthActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    @Test
    fun kiswahiliRestartsTheAppInSwahiliAndEnglishBringsEnglishBack() {
        // Each call signs in and shows a new Settings fragment, so the label read after it shows
        // that the chosen language persists.
        assertTrue(showsText(chooseLanguage { it.radioTwo }.window.decorView, "Ingia"))
        assertEquals("Lugha", settings().second.labelTwo.text.toString())

        assertTrue(showsText(chooseLanguage { it.radioOne }.window.decorView, "Log in"))
        assertEquals("Language", settings().second.labelTwo.text.toString())
    }

    @Test
    fun turningLogKeepingOnStoresTheFlagAndSchedulesItsEnd() {
        val (_, screen) = settings()

        screen.radioFour.performClick()

        assertEquals(110, LogPrefs.logEnabled)
        // A pending alarm is taken as the scheduled end of log keeping.
        val alarms = shadowOf(SmileApp.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToCountrySelection() {
        val (fragment, screen) = settings()

        screen.labelThree.performClick()
        // The wait covers a log out that completes after the click returns.
        AccountScreens.waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }

        // Log out is expected to remove tokenUUID, not just blank it.
        assertNull(SmilePreferences.getSharedInstance().getString("tokenUUID", null))
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // above.
        assertEquals(CountrySelectionActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** The Delete account entry's log-out dialog: Cancel keeps the customer signed in, Log Out signs them out. */
    @Test
    fun theLogOutDialogsCancelKeepsTheSessionAndItsConfirmEndsIt() {
        val (fragment, screen) = settings()
        // Each tap reopens the dialog from labelOne and clicks the button whose text is word; the
        // last matching fragment is used, so the newest dialog is clicked.
        fun tap(word: String) {
            screen.labelOne.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = fragment.parentFragmentManager.fragments.last { it is MessageDialogFragment }.requireView()
            dialog.touchables.first { it is Button && it.text == word }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap("Cancel")
        assertNotNull(SmilePreferences.getSharedInstance().getString("tokenUUID", null))
        tap("Log Out")
        assertNull(SmilePreferences.getSharedInstance().getString("tokenUUID", null))
    }

    /** Two confirm dialogs made before the first is shown: the first shows its own title, and its confirm answers its own caller. */
    @Test
    fun ofTwoConfirmDialogsTheFirstKeepsItsTitleAndCaller() {
        val host = Robolectric.buildActivity(ActivityCallback::class.java)
        host.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        var confirmed = ""
        val first = MessageDialogFragment.newInstance("Log out?", null, "Yes", "No", object : DialogCallback { override fun onConfirm() { confirmed = "first" } })
        // This second dialog is created but never shown; the test checks that creating it does not
        // overwrite the first's title or callback.
        MessageDialogFragment.newInstance("Delete account?", null, "Yes", "No", object : DialogCallback { override fun onConfirm() { confirmed = "second" } })
        // setup runs after the theme is set, and the main looper is idled so the dialog's view
        // exists before it is read.
        first.show(host.setup().get().supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(showsText(first.requireView(), "Log out?"))
        first.requireView().touchables.first { it is Button && it.text == "Yes" }.performClick()
        // No idle after the click, so the callback is expected to run within performClick.
        assertEquals("first", confirmed)
    }

    @Test
    fun changePasswordOpensPasswordRecovery() {
        val (fragment, screen) = settings()

        // No wait here: the recovery activity is expected to be started within the click.
        screen.labelFour.performClick()

        assertEquals(PasswordRecoveryActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportingAProblemWithNoLogsKeptSaysSo() {
        val (fragment, screen) = settings()

        screen.labelFive.performClick()
        // The progress bar going GONE is taken as the end of the report attempt.
        AccountScreens.waitFor { screen.progressBar.visibility == View.GONE }

        // One more idle lets the message dialog's transaction run before its view is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = fragment.parentFragmentManager.fragments.mapNotNull { it.view }
        assertTrue(shown.any { showsText(it, "No logs available") })
    }

    /** The file sink (log type 101) uploads its file to smile.logupload.url; it keeps entries only with storage permission. */
    private fun reportAProblemAfterLogging(keepLogs: Boolean): String {
        // Granted before the sink is reconfigured, since the file sink keeps entries only with
        // these permissions.
        shadowOf(SmileApp.get()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        LogPrefs.setLogType(101)
        // Both the stored log type and the live sink are set to 101 before the screen is shown.
        LogFlagStore.instance.reconfigureSink(101)
        val (_, screen) = settings()
        if (keepLogs) screen.radioFour.performClick()

        Logger.info("Balance screen opened")
        // Entries are written on the log store's own thread; with keeping off none is queued.
        if (keepLogs) AccountScreens.waitFor { SmileApp.appContext.filesDir.listFiles()!!.any { it.name.startsWith("smil_log_") && it.length() > 0 } }
        screen.labelFive.performClick()
        AccountScreens.waitFor { SelfcareServer.logUploads.isNotEmpty() }
        // single fails unless exactly one upload arrived.
        return SelfcareServer.logUploads.single()
    }

    @Test
    fun withLogsKeptReportAProblemUploadsTheLoggedEvent() {
        val upload = reportAProblemAfterLogging(keepLogs = true)

        // The uploaded text is expected to hold the category and the message separated by a tab.
        assertTrue(upload.contains("Business Logic\tBalance screen opened"))
    }

    /** With the database sink (log type 102, the default) the kept entries go up in batches to the same upload, whose answer ends the spinner. */
    @Test
    fun withLogsKeptInTheDatabaseReportAProblemUploadsThemAndSaysSo() {
        val (fragment, screen) = settings()
        screen.radioFour.performClick()
        Logger.info("Balance screen opened")
        val db = LogDatabase.companion.getDatabase(SmileApp.appContext)
        // The query runs on a common-pool thread and is joined with get; the wait ends once any
        // entry is stored.
        AccountScreens.waitFor { CompletableFuture.supplyAsync { db.all.isNotEmpty() }.get() }

        screen.labelFive.performClick()
        AccountScreens.waitFor { screen.progressBar.visibility == View.GONE }

        assertTrue(SelfcareServer.logUploads.any { it.contains("Balance screen opened") })
        // The upload's reply is expected to show the success message in one of the manager's
        // fragments.
        assertTrue(fragment.parentFragmentManager.fragments.mapNotNull { it.view }.any { showsText(it, "Bug is Reported Successfully") })
    }

    @Test
    fun withLogsNotKeptNothingIsKept() {
        // With keeping off, an upload still happens but must not contain the logged line.
        assertFalse(reportAProblemAfterLogging(keepLogs = false).contains("Balance screen opened"))
    }
}
