/*
 * Runs end-to-end call scenarios under Robolectric. A voice account taken from SelfcareServer's
 * auth/1/sip/login answer is stored in SmilePreferences, and SipService is created so
 * CallManager's core registers. A second linphone Core on the same SIP domain plays the far end.
 * Tests dial from the dialer, answer or decline from notifications, hold, switch the speaker and
 * hang up on CallActivity, then read the filed direction and status pairs from the IMS database.
 * Calls must run in this order: storeVoiceAccount, permissions, startService, then otherPhone.
 * freshProcess resets the static instance fields and the database around each test.
 */
package com.obderen.ui.services

import CallConstants.CallDirection
import CallConstants.CallStatus
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.account.ui.AccountScreens
import app.contact.OngoingCallFragment
import app.locale.CallManager
import app.repository.ContactRepositoryImpl
import app.sms2.SmsEventHub
import com.google.android.material.tabs.TabLayout
import com.obderen.common.data.database.main.ImsDatabase
import com.obderen.main.DialerActivity
import com.obderen.ui.callService.CallActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.Factory
import org.linphone.core.Reason
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.selfcare.SelfcareServer
import java.net.URL
import java.util.concurrent.Executors

/**
 * Calls through SipService, the call screens and the linphone stand-in, with a second Core as the other phone:
 * the voice account is the one the self-care stand-in's auth/1/sip/login returns, stored as voice activation stores it.
 */
@RunWith(RobolectricTestRunner::class)
class SipServiceCallsTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The app's own number: the login user and the one named in the "logged in" text. other is the
     * far-end phone's number.
     */
    private val own = "2347020000001"
    private val other = "2347020000003"

    /** A new process for each test: no call engine, event hub or call history left from another test. */
    @Before @After
    fun freshProcess() {
        // Nulls the static instance and coreContext fields through reflection, so the
        // CallManager.init call below starts from unset fields rather than an earlier test's
        // objects.
        for (field in listOf("instance", "coreContext")) CallManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // The event hub's instance field is nulled the same way.
        SmsEventHub::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CallManager.init(app)
        // Clearing waits on a worker thread so no call history carries over between tests.
        Executors.newSingleThreadExecutor().submit { ImsDatabase.getDatabase(app).clearAllTables() }.get()
    }

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    /** What OtpRegistrationRepository stores from the activation answer, under its keys. */
    private fun storeVoiceAccount() {
        // The login path and query are appended directly to the base URL that
        // SelfcareServer.start() returns. The whole JSON answer is read synchronously.
        val answer = JSONObject(URL("${SelfcareServer.start()}auth/1/sip/login?u=$own&p=secret123").readText())
        // The account sits at options.accounts.account in the answer.
        val account = answer.getJSONObject("options").getJSONObject("accounts").getJSONObject("account")
        val preferences = SmilePreferences.requireInstance()
        preferences.putString("sip_username", account.getString("username"))
        preferences.putString("sip_password", account.getString("password"))
        // These five settings are copied as strings under the same key names they have in the
        // answer. getString throws if any of them is missing, failing the test.
        for (key in listOf("SIP_domain", "SIP_outbound_proxy", "SIP_use_outbound_proxy", "SIP_transport_type", "SIP_keep_alive_timeout")) {
            preferences.putString(key, account.getString(key))
        }
    }

    /**
     * Only onCreate is run. The tests check that this alone registers the stored account and posts
     * the foreground notification.
     */
    private fun startService(): SipService = Robolectric.buildService(SipService::class.java).create().get()

    /**
     * Read fresh on each use, because freshProcess and CallManager.init replace coreContext.
     */
    private fun appCore(): Core = CallManager.coreContext.core

    /** The other phone, registered on the same SIP domain; it rings and leaves answering to the test. */
    private fun otherPhone(): Core {
        // A second Core with its own config, separate from CallManager's core.
        val core = Factory.instance().createCoreWithConfig(Factory.instance().createConfigWithFactory("a", "b"), app)
        // The domain comes from what storeVoiceAccount saved, so otherPhone must be called after
        // it.
        val domain = SmilePreferences.requireInstance().getString("SIP_domain", "")
        // Authenticates as the other number, with password pw, in that domain.
        core.addAuthInfo(Factory.instance().createAuthInfo(other, null, "pw", null, null, domain, null))
        val params = core.createAccountParams().apply {
            identityAddress = Factory.instance().createAddress("sip:$other@$domain")
            serverAddress = Factory.instance().createAddress("sip:$domain")
            // With registration enabled, this core registers with the server at sip:domain once it
            // is started.
            registerEnabled = true
        }
        core.addAccount(core.createAccount(params))
        core.start()
        return core
    }

    /**
     * Reads the call history on a worker thread and blocks for the first emission. Each row is
     * reduced to its direction and status pair for comparison.
     */
    private fun history(number: String) = Executors.newSingleThreadExecutor().submit<List<Pair<CallDirection, CallStatus>>> {
        ContactRepositoryImpl(ImsDatabase.getDatabase(app).getImsDao()).getContactByNumber(number).blockingFirst()
            .map { it.callType to it.callStatus }
    }.get()

    /**
     * Looks up a posted notification by id through the notification manager's shadow. It stays
     * null until that notification is posted.
     */
    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * Grants the permissions the dialer checks before placing a call, so it does not stop to ask
     * for any.
     */
    private fun grantCallPermissions() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    @Test
    fun theServiceRegistersTheStoredVoiceAccount() {
        storeVoiceAccount()
        val service = startService()

        // With the stored account, registration reads OK and the foreground notification names the
        // own number.
        assertEquals("OK", CallManager.getInstance().getRegistrationStatus())
        assertEquals("$own logged in", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun withNoStoredAccountTheServiceReportsTheLostConnection() {
        val service = startService()

        // Without storeVoiceAccount there are no SIP credentials, so registration reads FAIL.
        assertEquals("FAIL", CallManager.getInstance().getRegistrationStatus())
        assertEquals("Lost connection", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun echoCancellationSwitchedOnInTheCallSettingsIsWhatTheServiceCallsWith() {
        // The settings screen is opened and its airtel_switch clicked before startService. The
        // service created afterwards must enable echo cancellation on the core.
        val settings = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", R.id.nav_settings)).setup().get()
        // Idling the main looper lets the settings fragment attach before its switch is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<Switch>(R.id.airtel_switch).performClick()
        startService()

        assertTrue(appCore().isEchoCancellationEnabled)
    }

    /** Dials the other phone from the dialer; it rings and the ringing call's screen shows. */
    private fun ringTheOtherPhone(phone: Core): ActivityController<CallActivity> {
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("fragment_name", R.id.nav_dialer)).setup().get()
        // Each digit of the other number is pressed through its key id, looked up by name (key0 to
        // key9) at run time.
        for (digit in other) navigation.findViewById<View>(navigation.resources.getIdentifier("key$digit", "id", navigation.packageName)).performClick()
        navigation.findViewById<View>(R.id.leftIcon).performClick()
        idleUntil { shadowOf(navigation).peekNextStartedActivity() != null }
        // The shadow only records the CallActivity intent, so the test builds that activity from
        // it by hand.
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(navigation).nextStartedActivity).setup()

        // The far end must see exactly one call, still ringing. single() fails if there is none or
        // more than one.
        idleUntil { phone.calls.isNotEmpty() }
        assertEquals(Call.State.IncomingReceived, phone.calls.single().state)
        return screen
    }

    /** Dials the other phone from the dialer; it answers and the ongoing call's screen shows. */
    private fun callTheOtherPhone(phone: Core): ActivityController<CallActivity> {
        val screen = ringTheOtherPhone(phone)
        // The far end answers with default call parameters. The app's screen should then switch to
        // OngoingCallFragment, and the app's call should reach StreamsRunning.
        phone.calls.single().acceptWithParams(phone.createCallParams(null))
        idleUntil { screen.get().supportFragmentManager.findFragmentById(R.id.call_container) is OngoingCallFragment }
        assertEquals(Call.State.StreamsRunning, appCore().calls.single().state)
        return screen
    }

    @Test
    fun aNumberDialledFromTheDialerRingsConnectsHoldsSpeaksAndEndsInTheHistory() {
        storeVoiceAccount()
        grantCallPermissions()
        val service = startService()
        val phone = otherPhone()
        val screen = callTheOtherPhone(phone).get()

        // imageThree puts the call on hold: the app's side goes to Paused, and the other phone
        // sees PausedByRemote.
        screen.findViewById<View>(R.id.imageThree).performClick()
        idleUntil { appCore().calls.single().state == Call.State.Paused }
        assertEquals(Call.State.PausedByRemote, phone.calls.single().state)

        // imageSix turns the speaker on, which is read back from AudioManager.
        screen.findViewById<View>(R.id.imageSix).performClick()
        val audio = app.getSystemService(AudioManager::class.java)
        idleUntil { audio.isSpeakerphoneOn }
        assertTrue(audio.isSpeakerphoneOn)

        // Hung up from the ongoing call's notification (the hang-up of the call style)
        shadowOf(service).lastForegroundNotification.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent::class.java)!!.send()
        // The wait needs both the call to be gone and the history row to be written, since filing
        // can finish after the call list empties.
        idleUntil { appCore().calls.isEmpty() && history(other).isNotEmpty() }
        assertEquals(0, phone.calls.size)
        // Exactly one row, so the call was filed once, as outgoing and ended.
        assertEquals(listOf(CallDirection.OUTGOING to CallStatus.ENDED), history(other))
    }

    @Test
    fun aCallEndedWhileRingingEndsOnCallEnded() {
        storeVoiceAccount()
        grantCallPermissions()
        startService()
        val phone = otherPhone()
        val screen = ringTheOtherPhone(phone).get()

        // imageTwo is clicked while the far end is still ringing. The wait needs the result
        // message view to exist as well as the call to be gone.
        screen.findViewById<View>(R.id.imageTwo).performClick()
        idleUntil { appCore().calls.isEmpty() && screen.findViewById<TextView>(R.id.call_result_message) != null }
        assertEquals(0, phone.calls.size)
        // A call stopped before it was answered shows "Call ended" on its screen.
        assertEquals("Call ended", screen.findViewById<TextView>(R.id.call_result_message).text.toString())
    }

    @Test
    fun aCallHungUpOnItsScreenEndsOnItsWordAndIsFiledOnce() {
        storeVoiceAccount()
        grantCallPermissions()
        startService()
        val screen = callTheOtherPhone(otherPhone()).get()

        screen.findViewById<View>(R.id.hangUp).performClick()
        idleUntil { appCore().calls.isEmpty() && history(other).size > 1 }
        // Hanging up an answered outgoing call shows "Outgoing call", unlike the "Call ended" of a
        // call stopped while ringing.
        assertEquals("Outgoing call", screen.findViewById<TextView>(R.id.call_result_message).text.toString())
        assertEquals(listOf(CallDirection.OUTGOING to CallStatus.ENDED), history(other))
    }

    @Test
    fun aCallScreenResumedSeveralTimesFilesTheReleasedCallOnce() {
        storeVoiceAccount()
        grantCallPermissions()
        startService()
        val phone = otherPhone()
        val screen = callTheOtherPhone(phone)

        // Pausing and resuming the call screen twice must not make it file the released call more
        // than once when the far end ends it.
        repeat(2) { screen.pause().resume() }
        // This time the far end ends the call.
        phone.calls.single().terminate()
        idleUntil { appCore().calls.isEmpty() && history(other).size > 1 }
        assertEquals(listOf(CallDirection.OUTGOING to CallStatus.ENDED), history(other))
    }

    private fun ringFromTheOtherPhone(): Pair<Core, Notification> {
        storeVoiceAccount()
        grantCallPermissions()
        startService()
        val phone = otherPhone()
        // The far end calls the app's own number. interpretUrl turns the bare number into an
        // address the core can invite.
        phone.inviteAddress(phone.interpretUrl(own))
        // The ringing notification is posted under id 3. The app's single call must then be in
        // IncomingReceived.
        idleUntil { notification(3) != null }
        assertEquals(Call.State.IncomingReceived, appCore().calls.single().state)
        return phone to notification(3)!!
    }

    @Test
    fun anIncomingCallIsAnsweredFromTheRingingNotification() {
        val (phone, ringing) = ringFromTheOtherPhone()
        // The answer action is a PendingIntent. Its saved intent is used to build CallActivity,
        // since the shadow does not launch it.
        val answer = ringing.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)!!
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(answer).savedIntent).setup().get()

        // singleOrNull keeps the wait from failing while the app's call list is empty or changing.
        idleUntil { appCore().calls.singleOrNull()?.state == Call.State.StreamsRunning }
        assertEquals(Call.State.StreamsRunning, phone.calls.single().state)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.call_container) is OngoingCallFragment)

        phone.calls.single().terminate()
        idleUntil { appCore().calls.isEmpty() && history(other).isNotEmpty() }
        // Answered and then ended by the far end, the call is filed as incoming and RECEIVED.
        assertEquals(listOf(CallDirection.INCOMING to CallStatus.RECEIVED), history(other))
    }

    @Test
    fun anIncomingCallIsDeclinedFromTheRingingNotification() {
        val (phone, ringing) = ringFromTheOtherPhone()
        var reason: Reason? = null
        // The listener records why the far end's call failed. It is added before declining so the
        // Error state is caught.
        phone.addListener(object : org.linphone.core.CoreListenerStub() {
            override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
                if (state == Call.State.Error) reason = call.errorInfo.reason
            }
        })
        // Sending the decline action must reject the call in a way that gives the far end Busy.
        ringing.extras.getParcelable(Notification.EXTRA_DECLINE_INTENT, PendingIntent::class.java)!!.send()

        idleUntil { phone.calls.isEmpty() }
        assertEquals(Reason.Busy, reason)
        assertEquals(0, appCore().calls.size)
        // The history row can be written after the far end's call is gone, so the test waits for
        // it separately.
        idleUntil { history(other).isNotEmpty() }
        assertEquals(listOf(CallDirection.INCOMING to CallStatus.DECLINED), history(other))
    }

    @Test
    fun aMissedCallsNotificationOpensTheRecentsTab() {
        val (phone, _) = ringFromTheOtherPhone()
        // The far end hangs up while the app is still ringing. This must file a MISSED row and
        // post notification 2.
        phone.calls.single().terminate()
        idleUntil { notification(2) != null }
        assertEquals(listOf(CallDirection.INCOMING to CallStatus.MISSED), history(other))

        // Sending the content intent starts an activity through the application. The recorded
        // intent is then built into NavigationActivity by hand.
        notification(2)!!.contentIntent.send()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { navigation.findViewById<TabLayout>(R.id.tabs) != null }

        // Opened from the missed-calls notification, the screen selects the tab at position 1.
        assertEquals(1, navigation.findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
    }

    @Test
    fun aTelLinkOpensTheDialerWithTheNumber() {
        // Stores a token expiry one hour after now, as the dialer test in the navigation tests
        // does.
        SmilePreferences.requireInstance().putLong("smileTokenExpiry", System.currentTimeMillis() + 3_600_000)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$other"))
        // Resolves which activity handles a tel link. single() fails unless exactly one activity
        // does.
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo

        assertEquals(DialerActivity::class.java.name, target.name)
        // setClassName makes the intent explicit for the resolved activity. The number from the
        // link must then appear in etSearch.
        val dialer = Robolectric.buildActivity(DialerActivity::class.java, link.setClassName(app, target.name)).setup().get()
        assertEquals(other, dialer.findViewById<EditText>(R.id.etSearch).text.toString())
    }
}
