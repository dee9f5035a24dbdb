/*
 * Launches NavigationActivity under Robolectric with the nav_settings menu id as its
 * "fragment_name" extra. It drains the main looper so the fragment transaction commits. It then
 * checks that the content frame holds a SettingsTabsFragment whose tab bar and pager each have
 * exactly one entry. One test toggles a switch and reads the stored value back from
 * SmilePreferences. The other recreates the activity and expects the same fragment type
 * afterwards.
 */
package settings

import android.content.Intent
import android.os.Looper
import android.widget.Switch
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obderen.ui.navigationDrawer.NavigationActivity
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Call settings open from the VoIP host and a switched setting is stored. */
@RunWith(RobolectricTestRunner::class)
class CallSettingsTest {

    @Test
    fun callSettingsOpenAndATappedSwitchIsStored() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java,
            Intent().putExtra("fragment_name", R.id.nav_settings)).setup().get()
        // Fragment transactions are posted to the main looper, so without idling findFragmentById
        // can still return null here.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.contentFragment)!!
        assertTrue(screen is SettingsTabsFragment)
        assertEquals(1, screen.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertTrue(screen.requireView().findViewById<ViewPager>(R.id.pager).adapter!!.count == 1)

        // The switch is looked up by R.id.dark_switch, yet the test expects it to start checked
        // and to drive the keypad_vibration preference.
        val vibrate = activity.findViewById<Switch>(R.id.dark_switch)
        assertTrue(vibrate.isChecked)
        vibrate.performClick()

        // The default passed is true, so a click that stored nothing would make this assertion
        // fail.
        assertFalse(SmilePreferences.getInstance().getBoolean("keypad_vibration", true)!!)
    }

    @Test
    fun callSettingsComeBackAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            Intent().putExtra("fragment_name", R.id.nav_settings)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() tears the activity down and rebuilds it from saved state; the next idle lets
        // any restoring transaction finish before the check.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.contentFragment) is SettingsTabsFragment)
    }
}
