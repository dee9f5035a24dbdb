/*
 * Walks registration, password recovery and guest login through their screens against the local
 * SelfcareServer. startServer points both the API client and the smile.otp.url property at the
 * server's base URL, so the OTP requests reach the same server, then seeds it. shown waits until a
 * container holds a fragment of a given type; all collects the views of a class in layout order,
 * which is how fields without ids are found. enterTheCodeSentTo reads the code the server recorded
 * for a number and submits it. The tests end on the passwords the server stores or on
 * DashboardActivity being started.
 */
package com.smile.ui.registration

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.ui.AccountScreens
import app.binding.PhoneInputBaseBinding
import app.congrats.CongratsFragment
import app.congrats.RegisterFragment
import app.guest.GuestLoginFragment
import app.otp2.OtpVerificationFragment
import app.otp2.PhoneEntryFragment
import app.signup.PhoneNumberFragment
import app.signup.RecoverPasswordFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.widgets.IntlPhoneInput
import com.smile.common.widgets.PinCodeView
import com.smile.ui.auth.GuestActivity
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

/** The ways on from login: registration, password recovery and guest login, each confirmed by the OTP the stand-in sent. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest {

    @Before
    fun startServer() {
        NetworkApiClient.init(SelfcareServer.start())
        // Set after init, so getBaseUrl returns the server just started.
        System.setProperty("smile.otp.url", NetworkApiClient.getBaseUrl())
        SelfcareServer.seed()
    }

    private fun idleUntil(done: () -> Boolean) = AccountScreens.waitFor(done)

    /**
     * reified T lets the is check test the real type at run time; once the wait sees a T in the
     * container, the cast cannot fail.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity, container: Int): T {
        idleUntil { activity.supportFragmentManager.findFragmentById(container) is T }
        return activity.supportFragmentManager.findFragmentById(container) as T
    }

    /**
     * Depth-first, a view before its children and children in index order, so destructuring the
     * result picks fields by their order in the layout.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList())

    private fun type(field: EditText, text: String) {
        field.setText(text)
        // Idling runs whatever the text change posted to the main looper before the next field is
        // typed or a button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterTheCodeSentTo(activity: FragmentActivity, container: Int, phone: String) {
        val otp = shown<OtpVerificationFragment>(activity, container).requireView()
        // msisdn gives the key the server stores codes under for the number as it was entered;
        // first() throws if the screen has no PinCodeView.
        all(otp, PinCodeView::class.java).first().setText(SelfcareServer.otps[SelfcareServer.msisdn(phone)])
        // Lets the entered code reach the form before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        otp.findViewById<View>(R.id.submit_button).performClick()
    }

    private fun registerUpToThePhoneEntry(activity: FragmentActivity): View {
        val form = shown<RegisterFragment>(activity, R.id.container).requireView()
        // Destructuring follows layout order, with the password field first, then username, then
        // confirm, so the names are in layout order, not typing order.
        val (password, username, confirm) = all(form, EditText::class.java)
        type(username, "ada@example.com"); type(password, "newpass123"); type(confirm, "newpass123")
        all(form, MaterialCheckBox::class.java).first().isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.submitButton2).performClick()
        return shown<PhoneEntryFragment>(activity, R.id.container).requireView()
    }

    @Test
    fun registeringSetsThePasswordAfterTheOtpAndGoesOnToTheDashboard() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val phone = registerUpToThePhoneEntry(activity)
        all(phone, IntlPhoneInput::class.java).first().setNumber("+2348012345678")
        phone.findViewById<View>(R.id.nextButton).performClick()
        enterTheCodeSentTo(activity, R.id.container, "2348012345678")

        val congrats = shown<CongratsFragment>(activity, R.id.container)
        // The password from the first form is now stored on the seeded customer with id 1001, the
        // one holding the number entered above.
        assertEquals("newpass123", SelfcareServer.customers.first { it.id == 1001L }.password)
        congrats.requireView().findViewById<View>(R.id.space_view).performClick()
        // The activity finishes only after the click, so the wait is on that before the started
        // intent is read.
        idleUntil { activity.isFinishing }
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun recoveringAPasswordSavesTheNewOneAfterTheOtp() {
        val activity = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()
        val form = shown<PhoneNumberFragment>(activity, R.id.container).requireView()
        form.findViewById<EditText>(R.id.password_layout).setText("ben@example.com")
        all(form, IntlPhoneInput::class.java).first().setNumber("+2348098765432")
        form.findViewById<View>(R.id.sign_button).performClick()
        enterTheCodeSentTo(activity, R.id.container, "2348098765432")
        // The new-password form appears only once the OTP step has passed.
        val newPassword = shown<RecoverPasswordFragment>(activity, R.id.container).requireView()
        val (password, confirm) = all(newPassword, EditText::class.java)
        type(password, "better789"); type(confirm, "better789")
        newPassword.findViewById<View>(R.id.save_button).performClick()

        // The save is a request whose effect is seen only on the server, so the stored password is
        // polled for.
        idleUntil { SelfcareServer.customers.first { it.id == 1002L }.password == "better789" }
        assertEquals("better789", SelfcareServer.customers.first { it.id == 1002L }.password)
    }

    @Test
    fun aGuestReachesTheDashboardWithTheOtpSentToTheirNumber() {
        val activity = Robolectric.buildActivity(GuestActivity::class.java).setup().get()
        val form = shown<GuestLoginFragment>(activity, R.id.content).requireView()
        // A local-format number is typed as text, and the same text goes to msisdn below to find
        // the code.
        all(form, EditText::class.java).first().setText("08031112222")
        all(form, MaterialCheckBox::class.java).first().isChecked = true
        form.findViewById<View>(R.id.submitButton2).performClick()
        // The guest screen uses the content container, not container as the other flows do.
        enterTheCodeSentTo(activity, R.id.content, "08031112222")

        idleUntil { activity.isFinishing }
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun registeringWithTheNumberLeftBlankAsksForTheNumber() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val phone = registerUpToThePhoneEntry(activity)
        // Next is tapped with the phone widget left empty, and idling lets the check set its error
        // before it is read.
        phone.findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The error is read through the phone entry's data binding, where phoneLayout is held.
        assertEquals(activity.getString(R.string.enter_phone_number), DataBindingUtil.getBinding<PhoneInputBaseBinding>(phone)!!.phoneLayout.error.toString())
    }
}
