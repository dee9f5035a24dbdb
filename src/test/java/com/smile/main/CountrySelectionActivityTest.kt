/*
 * Launches the country picker, taps the Uganda row, and checks that AuthActivity is started next
 * and that country 2 with code "co.ug" is stored. The SmilePreferences singleton is cleared by
 * reflection before the class and after each test, so the activity's app starts without one.
 */
package com.smile.main

import android.widget.LinearLayout
import android.widget.TextView
import com.smile.R
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountrySelectionActivityTest {

    @Test
    fun choosingUgandaStoresItAndOpensTheLogin() {
        val activity = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        // centerLayout is the Uganda row, and its first child is the label, so a layout change
        // that moves the row fails here first.
        val uganda = activity.findViewById<LinearLayout>(R.id.centerLayout)
        assertEquals("Uganda", (uganda.getChildAt(0) as TextView).text.toString())

        uganda.performClick()

        // nextStartedActivity is taken from the shadow's queue of started intents, so it is null
        // if the click started nothing, and the !! then fails.
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, PreferenceUtils.getSelectedCountry())
        assertEquals("co.ug", PreferenceUtils.getSelectedCountryCode())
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
