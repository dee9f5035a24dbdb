/*
 * Drives the login screen against the local SelfcareServer. Each test starts and seeds the server,
 * builds AuthActivity and takes the LoginFragment's binding from its content container. logIn
 * fills and submits the form, then waits until the activity finishes or the password field shows
 * an error. The tests cover a successful login through to the dashboard, a refused password, an
 * empty username stopped before any request, and the three links off the form.
 */
package com.smile.ui.auth

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.account.ui.AccountScreens
import app.binding.HomeBinding
import app.binding.ProgressFormBinding
import app.login.LoginFragment
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import com.smile.ui.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    private lateinit var activity: AuthActivity
    private lateinit var form: ProgressFormBinding

    @Before
    fun startServerAndLogin() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // setup() runs the activity through resume, so the fragment is already attached; the cast
        // fails if the container holds another screen.
        form = (activity.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment).binding
    }

    /** Types the credentials, taps log in and lets the request and the main looper run until the screen reacts. */
    private fun logIn(username: String, password: String) {
        form.emailInput.setText(username)
        form.passwordInput.setText(password)
        form.loginForm.performClick()
        // One wait serves both outcomes: success finishes the activity, while a refused password
        // sets the field's error.
        AccountScreens.waitFor { activity.isFinishing || form.loginPasswordInput.error != null }
    }

    @Test
    fun aKnownCustomerReachesTheDashboardShowingTheirNameNumberAndBalance() {
        logIn("ada@example.com", "secret123")

        // Started and finishing together mean login replaces itself with the dashboard rather than
        // staying beneath it.
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Robolectric does not launch the started intent, so the dashboard is built here, and the
        // name it shows must come from state the login left behind.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        assertEquals("Ada", dashboard.title.toString())
        val home = DataBindingUtil.getBinding<HomeBinding>(dashboard.supportFragmentManager.findFragmentById(R.id.dashboardContainer)!!.requireView())!!
        // The balance arrives by a later request, so the label is polled until it fills before its
        // text is read.
        AccountScreens.waitFor { home.airtimeBalance.labelText.text.isNotEmpty() }
        assertEquals("1347020000001", home.headerHome.name.text.toString())
        assertEquals("N5,000.00", home.airtimeBalance.labelText.text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnLogin() {
        logIn("ada@example.com", "wrong")

        assertEquals("Invalid username or password", form.loginPasswordInput.error.toString())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The button is enabled again after the failed request, so the user can retry.
        assertTrue(form.loginForm.isEnabled)
    }

    @Test
    fun anEmptyUsernameIsRefusedBeforeAnyRequest() {
        logIn("", "secret123")

        assertEquals(activity.getString(R.string.error_field_required), form.loginEmailInput.error.toString())
        // tokens stays empty only if no token request reached the server, so the check must stop
        // the login on the device.
        assertTrue(SelfcareServer.tokens.isEmpty())
    }

    @Test
    fun theLoginLinksOpenRegistrationPasswordRecoveryAndGuestLogin() {
        // One activity serves all three clicks; each click queues one started intent, which
        // nextStartedActivity then removes, so each check sees the intent from its own click.
        for ((link, screen) in listOf(form.signInButton to RegistrationActivity::class.java,
                form.forgotPasswordButton to PasswordRecoveryActivity::class.java, form.loginLayout to GuestActivity::class.java)) {
            link.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @After
    fun endProcess() = newProcess()

    companion object {
        /** SmileApp.onCreate sets SmilePreferences going once per process; each test is a new process. */
        @JvmStatic
        @BeforeClass
        fun newProcess() {
            SmilePreferences::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
