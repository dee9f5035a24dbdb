/*
 * Logs in through the auth screen against the test server, then opens the dashboard and checks the
 * home's banner slider and what a tapped banner starts. The server's URL is given to the API
 * client before any screen is built, and the seeded data decides the three banners.
 */
package home

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.account.ui.AccountScreens
import app.binding.HomeBinding
import app.binding.ProgressFormBinding
import app.login.LoginFragment
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.ui.auth.AuthActivity
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.drawer.DrawerWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

/** After login the home's banner slider holds the stand-in's banners; a tapped banner opens its link. */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {

    /**
     * Hands the condition to AccountScreens.waitFor.
     */
    private fun idleUntil(what: () -> Boolean) = AccountScreens.waitFor(what)

    @Test
    fun theHomeShowsTheStandInsBannersAndATapOpensItsLink() {
        val url = SelfcareServer.start()
        NetworkApiClient.init(url)
        SelfcareServer.seed()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val form: ProgressFormBinding = (auth.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment).binding
        form.emailInput.setText("ada@example.com")
        form.passwordInput.setText("secret123")
        form.loginForm.performClick()
        // Login ends by finishing the auth screen, so this marks the point where sign-in went
        // through.
        idleUntil { auth.isFinishing }

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val home = DataBindingUtil.getBinding<HomeBinding>(dashboard.supportFragmentManager.findFragmentById(R.id.dashboardContainer)!!.requireView())!!
        val slider = home.adDynamic.imageSlider
        // The banners arrive asynchronously, so the count is checked only once the slider has
        // three children.
        idleUntil { slider.childCount == 3 }
        assertEquals(3, slider.childCount)

        slider.getChildAt(1).performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(DrawerWebActivity::class.java.name, opened.component!!.className)
        // The child at index 1 opens the link under banners/1. The link is carried in the
        // PaymentGateWayURL extra, and its title is in the title extra.
        assertEquals("${url}selfcare/1/banners/1", opened.getStringExtra("PaymentGateWayURL"))
        assertEquals("Voice minutes", opened.getStringExtra("title"))
    }
}
