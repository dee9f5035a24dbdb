package app.account.ui

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.contacts2.ActivityCallback
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.auth.AuthApi
import com.smile.common.preferences.SmilePreferences
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

/** Signs a seeded customer in against the self-care stand-in and shows a profile screen in an ActivityCallback without a window action bar, in the main_container the account screens replace each other in, as their hosts do. */
object AccountScreens {
    fun signIn(username: String, password: String, customerId: Long) {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        val token = NetworkApiClient.createService(AuthApi::class.java).requestAuthToken(username, password, "3.0").blockingFirst()
        val prefs = SmilePreferences.getSharedInstance()
        prefs.putString("tokenUUID", JSONObject(token.body()!!.string()).getJSONObject("token").getString("tokenUUID"))
        prefs.putLong("customerId", customerId)
    }

    fun <F : Fragment> show(fragment: F): F {
        // The screens' ToolbarHelper sets the host's toolbar as its action bar: the hosts have no window action bar.
        val controller = Robolectric.buildActivity(ActivityCallback::class.java).create()
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.start().postCreate(null).resume().visible().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.main_container })
        host.supportFragmentManager.beginTransaction().add(R.id.main_container, fragment).commitNow()
        return fragment
    }

    /** Lets the request and the main looper run until the condition holds, or a minute passes on a loaded machine. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Lets the main looper's clock run, at the real clock's pace, until [check] gives a value, or a minute passes; fails
     * then. That clock also times the HTTP client's reads out: run ahead, it ends a reply still on its way.
     */
    fun <T> waitForValue(check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            check()?.let { return it }
        }
        throw AssertionError("timed out")
    }
}
