package app.account.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.ui.auth.AuthActivity
import app.login.LoginFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class LinkedAccountsInfoFragmentTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Ben, whose KYC is pending (code P), logs in through the form, which stores his customer details. */
    private fun logInAsBen() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val login = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val form = (login.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment).binding
        form.emailInput.setText("ben@example.com")
        form.passwordInput.setText("secret456")
        form.loginForm.performClick()
        AccountScreens.waitFor { login.isFinishing }
    }

    /** A customer whose KYC is pending (code P) logs in and sees it so on the personal information screen. */
    @Test
    fun aPendingCustomersPersonalInfoSaysPending() {
        logInAsBen()
        val info = AccountScreens.show(LinkedAccountsInfoFragment.newInstance("07020000003", arrayListOf()))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(info.requireView()).contains("Pending verification"))
    }

    /** Of two info screens made one after the other, the first still shows the number it was made for. */
    @Test
    fun theFirstOfTwoInfoScreensShowsItsOwnNumber() {
        logInAsBen()
        val first = LinkedAccountsInfoFragment.newInstance("07020000003", arrayListOf())
        LinkedAccountsInfoFragment.newInstance("07020000009", arrayListOf())
        val info = AccountScreens.show(first)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(info.requireView()).toString(), texts(info.requireView()).any { it.endsWith("7020000003") })
    }
}
