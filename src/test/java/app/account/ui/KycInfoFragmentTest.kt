/*
 * Signs a seeded customer in, shows KycInfoFragment in AccountScreens' host and reads its private
 * binding by reflection to check the Yes, No and "Does not comply" texts shown for a verified and
 * a pending customer. Each test counts the customer's KYC reply as bound once the status text is
 * no longer empty.
 */
package app.account.ui

import app.binding.ProfileBinding3
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KycInfoFragmentTest {

    private fun kycOf(username: String, password: String, customerId: Long): ProfileBinding3 {
        AccountScreens.signIn(username, password, customerId)
        val screen = AccountScreens.show(KycInfoFragment.newInstance())
        // The cast fails if the fragment's binding field ever holds a type other than
        // ProfileBinding3.
        val binding = KycInfoFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as ProfileBinding3
        // AccountScreens.waitFor returns quietly after a minute, so a reply that never comes shows
        // up as a failed assertion below.
        AccountScreens.waitFor { binding.statusText.text.isNotEmpty() }
        return binding
    }

    @Test
    fun aVerifiedCustomerSeesEveryKycCheckPassed() {
        val kyc = kycOf("ada@example.com", "secret123", 1001)

        assertEquals("Yes", kyc.addressText.text.toString())
        assertEquals("Yes", kyc.statusText.text.toString())
        assertEquals("Yes", kyc.emailText.text.toString())
        assertEquals("Yes", kyc.phoneText.text.toString())
    }

    @Test
    fun aPendingCustomerIsShownAsNotComplying() {
        val kyc = kycOf("ben@example.com", "secret456", 1002)

        assertEquals("Does not comply", kyc.addressText.text.toString())
        assertEquals("No", kyc.statusText.text.toString())
        assertEquals("Yes", kyc.nameText.text.toString())
    }
}
