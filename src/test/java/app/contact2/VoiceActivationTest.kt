/*
 * Drives the voice-number activation screens under Robolectric against SelfcareServer. Each test
 * clears the SMS retriever singleton, recreates the cipher key and signs in through the auth
 * screen. It then stores an accounts value and opens PhnNmbrVrfActivity. Helpers request a code,
 * wait for the PIN step in the contact_details_fragment_layout container, and type and submit a
 * PIN. The assertions read the visible texts of all fragments, the stored SIP preferences, and the
 * activities and services that were started.
 */
package app.contact2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.ui.AccountScreens
import app.contact.detail.SearchTabsFragment
import app.crypto.CipherProvider
import app.login.LoginFragment
import app.logging3.PrefsStore
import app.sms.SmsOtpRetriever
import app.sms.compose.SmsAggregateFragment
import app.ui.navigation.FragmentUtil
import chat.ChatFragment2
import com.obderen.ui.dashboard.Dashboard
import com.obderen.ui.dashboard.DashboardFragment
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.obderen.ui.registeration.PhnNmbrVrfActivity
import com.obderen.ui.services.SipService
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.auth.AuthActivity
import dialer.DialerFragment
import more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

/** Voice-number activation: a signed-in customer verifies the number with the code the stand-in sent and reaches the VoIP home. */
@RunWith(RobolectricTestRunner::class)
class VoiceActivationTest {

    /**
     * The voice number the seeded SelfcareServer knows; after a code is requested, tests look up
     * that code in SelfcareServer.sipCodes by this key.
     */
    private val number = "2348012345678"

    /** A new process starts without the SMS retriever an earlier test left listening on its own activity. */
    @Before @After
    fun forgetSmsRetriever() {
        // Sets the static field named instance to null by reflection; because the method runs as
        // both @Before and @After, neither this test nor the next inherits a retriever.
        SmsOtpRetriever::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** CipherProvider makes its key once per process, in the preferences of the test that ran first: make this test's. */
    @Before
    fun storeCipherKey() {
        // Both private methods are called with no arguments by reflection on the CipherProvider
        // object, the key first and then the IV.
        listOf("generateSecretKey", "generateIv").forEach {
            CipherProvider::class.java.getDeclaredMethod(it).apply { isAccessible = true }.invoke(CipherProvider)
        }
    }

    /**
     * Points the network client at a freshly started, seeded SelfcareServer, then fills and
     * submits the LoginFragment in the auth activity's content container; the auth activity
     * finishing is the sign that sign-in completed.
     */
    @Before
    fun logIn() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val form = (auth.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment).binding
        form.emailInput.setText("ada@example.com")
        form.passwordInput.setText("secret123")
        form.loginForm.performClick()
        idleUntil { auth.isFinishing }
    }

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    /**
     * Collects the text of every TextView under a view, depth first in child order; a null view or
     * any non-group view gives an empty list, so fragments without a view add nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Texts of every fragment in the activity's manager, flattened in fragment order; the tests
     * look for a message in this list.
     */
    private fun shown(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.flatMap { texts(it.view) }

    /**
     * The fragment now in the step container; its class tells the stage: PinVerificationFragment
     * after a code is requested, VoiceAccountFragment after a good PIN, ContactDetailsFragment
     * when the number is refused.
     */
    private fun step(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.contact_details_fragment_layout)

    /** Opens the number screen for the stored voice number and asks for a code. */
    private fun requestCode(accounts: String): AppCompatActivity {
        // Stored before the activity is built, so the number is in place when setup() creates the
        // screen.
        PrefsStore.getInstance().putString("accounts", accounts)
        val verification = Robolectric.buildActivity(PhnNmbrVrfActivity::class.java).setup().get()
        verification.findViewById<View>(R.id.next_button).performClick()
        return verification
    }

    private fun enterPin(verification: AppCompatActivity, pin: String) {
        // Waits for the PIN step first, so the views below exist before the text is set and the
        // submit view is clicked.
        idleUntil { step(verification) is PinVerificationFragment }
        verification.findViewById<TextView>(R.id.form_error_layout).text = pin
        verification.findViewById<View>(R.id.form_bottom_layout).performClick()
    }

    @Test
    fun theCodeTheStandInSentActivatesTheVoiceAccountAndTheVoipHomeStartsSip() {
        val verification = requestCode(number)
        idleUntil { step(verification) is PinVerificationFragment }
        // The code SelfcareServer recorded for this number is the correct PIN; the !! fails the
        // test if no code was sent.
        enterPin(verification, SelfcareServer.sipCodes[number]!!)
        idleUntil { step(verification) is VoiceAccountFragment }

        val preferences = SmilePreferences.getSharedInstance()
        // Both defaults are empty, so these assertions pass only if a successful activation stored
        // the SIP username and domain.
        assertEquals("2347020000001", preferences.getString("sip_username", ""))
        assertEquals("127.0.0.1", preferences.getString("SIP_domain", ""))
        verification.findViewById<View>(R.id.space_view).performClick()
        // nextStartedActivity takes the intent off the shadow's queue; the same intent then builds
        // the Dashboard, so the home gets its extras.
        val opened = shadowOf(verification).nextStartedActivity
        assertEquals(Dashboard::class.java.name, opened.component!!.className)
        assertTrue(verification.isFinishing)

        val home = Robolectric.buildActivity(Dashboard::class.java, opened).setup().get()
        // The wait only peeks, so the service stays queued for the nextStartedService call below.
        idleUntil { shadowOf(home).peekNextStartedService() != null }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.main_view) is DashboardFragment)
        assertEquals(SipService::class.java.name, shadowOf(home).nextStartedService.component!!.className)
        // The default is false, so only a stored true passes.
        assertEquals(true, PrefsStore.getInstance().getBoolean("comLogin", false))
        // The home's buttons, each with its word, open the dialer, the contacts, the chat inbox and the SMS inbox
        for ((button, screen) in listOf(R.id.nav_dialer to DialerFragment::class.java, R.id.nav_contacts to SearchTabsFragment::class.java,
                R.id.activeConversationsFragment to ChatFragment2::class.java, R.id.smsInboxFragment to SmsAggregateFragment::class.java)) {
            assertTrue(home.findViewById<TextView>(button).text.isNotBlank())
            home.findViewById<View>(button).performClick()
            // Each click's intent is consumed and used to build a NavigationActivity, whose
            // contentFragment container must hold the expected screen class.
            val navigation = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertTrue(screen.isInstance(navigation.supportFragmentManager.findFragmentById(R.id.contentFragment)))
        }

        // A separate host shows MoreFragment; the main looper is idled after the reset so the
        // fragment's views exist before value6 is clicked.
        val host = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java).setup().get()
        FragmentUtil(host).resetToFragment(MoreFragment(), R.id.custom_tab_content_frame)
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.value6).performClick()
        val dialer = shadowOf(host).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, dialer.component!!.className)
        // The int extra fragment_name must name nav_dialer; the default of 0 would fail.
        assertEquals(R.id.nav_dialer, dialer.getIntExtra("fragment_name", 0))
    }

    @Test
    fun aWrongPinShowsTheCodesErrorAndStoresNoVoiceAccount() {
        val verification = requestCode(number)
        // Picks a PIN sure to differ from the one sent: 654321 if the sent code is 123456,
        // otherwise 123456.
        enterPin(verification, if (SelfcareServer.sipCodes[number] == "123456") "654321" else "123456")
        idleUntil { "The code does not match" in shown(verification) }

        assertTrue(shown(verification).contains("The code does not match"))
        assertTrue(step(verification) is PinVerificationFragment)
        // An empty result means no SIP username was saved.
        assertEquals("", SmilePreferences.getSharedInstance().getString("sip_username", ""))
    }

    @Test
    fun aCodeShortOfSixDigitsOnceItsSpacesAreStrippedIsRefusedAndTheButtonStaysUsable() {
        val verification = requestCode(number)
        // Stripping the spaces from '12 34 ' leaves '1234', four digits against the six required.
        // The error is therefore expected after a single idle of the main looper, without waiting
        // on the server.
        enterPin(verification, "12 34 ")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown(verification).contains(verification.getString(R.string.invalid_code)))
        assertTrue(verification.findViewById<View>(R.id.form_bottom_layout).isEnabled)
    }

    @Test
    fun aNumberTheStandInDoesNotKnowGetsTheNotRegisteredMessage() {
        // A number SelfcareServer has no entry for: no code is recorded, so sipCodes stays empty
        // and the step stays on ContactDetailsFragment.
        val verification = requestCode("2348000000099")
        idleUntil { "This number is not registered for voice" in shown(verification) }

        assertTrue(shown(verification).contains("This number is not registered for voice"))
        assertTrue(step(verification) is ContactDetailsFragment)
        assertTrue(SelfcareServer.sipCodes.isEmpty())
    }
}
