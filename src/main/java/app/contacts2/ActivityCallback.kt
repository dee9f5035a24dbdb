package app.contacts2

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import app.logging3.PrefsStore
import java.util.Locale

/** Base of the app's screens: an AppCompatActivity whose toolbar the fragments' ToolbarHelper drives. */
open class ActivityCallback : AppCompatActivity() {

    /**
     * Resources in the language stored under "selected_language" (Settings > Language), as the first commit's hosts
     * (DrawerMenuActivity, NavigationActivity, ...) build theirs; for the hosts that have no such override of their own
     * (AuthActivity, GuestActivity, DashboardActivity).
     */
    override fun getResources(): Resources {
        val config = Configuration(baseContext.resources.configuration)
        config.setLocale(Locale(PrefsStore.getInstance().getString("selected_language", "eng")!!))
        return createConfigurationContext(config).resources
    }
}
