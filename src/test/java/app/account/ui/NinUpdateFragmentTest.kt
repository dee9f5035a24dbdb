/*
 * Drives the NIN update flow from the personal information screen. ninForm signs customer 1002 in,
 * stores customer details, taps the info screen's action button and waits for NinUpdateFragment to
 * take main_container. The tests then check that an eleven-digit NIN reaches both the customer's
 * record in SelfcareServer and the stored customer_nin preference. They also check that a
 * five-digit NIN is refused with an error and leaves the server's record unchanged.
 */
package app.account.ui

import app.binding.ActionBinding
import app.binding.CustomerBinding
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class NinUpdateFragmentTest {

    /** The personal information screen offers the NIN update while no NIN is stored; its button opens the form. */
    private fun ninForm(): ActionBinding {
        AccountScreens.signIn("ben@example.com", "secret456", 1002)
        // The stored details already carry NIN 10987654321, which the short-NIN test expects to
        // find unchanged on the server.
        SmilePreferences.getSharedInstance().putString("customer_details",
            """{"customerId":1002,"emailAddress":"ben@example.com","alternativeContact1":"2348098765432","kycStatus":"P","nationalIdentityNumber":"10987654321"}""")
        val info = AccountScreens.show(LinkedAccountsInfoFragment.newInstance("07020000003", arrayListOf()))
        val infoBinding = LinkedAccountsInfoFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(info) as CustomerBinding
        infoBinding.actionButton.performClick()
        AccountScreens.waitFor { info.parentFragmentManager.findFragmentById(R.id.main_container) is NinUpdateFragment }
        val screen = info.parentFragmentManager.findFragmentById(R.id.main_container) as NinUpdateFragment
        val binding = NinUpdateFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as ActionBinding
        // Waits for the binding to get its view model, which the short-NIN test dereferences with
        // !!.
        AccountScreens.waitFor { binding.viewModel != null }
        return binding
    }

    @Test
    fun submittingAnElevenDigitNinStoresItOnTheCustomer() {
        val form = ninForm()
        assertEquals("ben@example.com", form.emailText.text.toString())

        form.ninInput.setText("98765432109")
        AccountScreens.waitFor { form.submitButton.isEnabled }
        form.submitButton.performClick()
        // The wait ends once customer_nin holds anything other than the empty default.
        AccountScreens.waitFor { SmilePreferences.getSharedInstance().getString("customer_nin", "") != "" }

        assertEquals("98765432109", SelfcareServer.customers.first { it.id == 1002L }.nin)
        assertEquals("98765432109", SmilePreferences.getSharedInstance().getString("customer_nin", ""))
    }

    @Test
    fun aShortNinIsRefusedWithoutARequest() {
        val form = ninForm()

        form.ninInput.setText("12345")
        // Waits for the typed text to reach the view model, so the click below is judged on 12345
        // and not on an earlier value.
        AccountScreens.waitFor { form.viewModel!!.nin == "12345" }
        form.submitButton.performClick()

        assertFalse(form.submitButton.isEnabled)
        assertEquals("Enter valid NIN", form.ninInput.error.toString())
        assertEquals("10987654321", SelfcareServer.customers.first { it.id == 1002L }.nin)
    }
}
