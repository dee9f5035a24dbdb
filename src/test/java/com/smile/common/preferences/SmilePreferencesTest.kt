/*
 * Checks that a country and currency stored through SmilePreferences are read back after a
 * simulated restart. startApplication clears the private static sharedInstance by reflection,
 * attaches a new SmileApp to the Robolectric application and runs its onCreate, which sets the
 * preferences up again over the same storage. The @After hook clears the singleton again so later
 * tests start without it.
 */
package com.smile.common.preferences

import android.app.Application
import android.content.Context
import com.smile.main.SmileApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmilePreferencesTest {

    /**
     * set(null, value) works on this field because it is static and needs no receiver.
     */
    private val sharedInstance = SmilePreferences::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }

    /** Each start is a new process: no SmilePreferences yet, then SmileApp.onCreate sets it going on the same device storage. */
    private fun startApplication(): SmileApp {
        sharedInstance.set(null, null)
        val app = SmileApp()
        // attach gives the new SmileApp the test application as its base context before onCreate,
        // as the system does at start.
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }
            .invoke(app, RuntimeEnvironment.getApplication())
        app.onCreate()
        return app
    }

    @After
    fun endProcess() = sharedInstance.set(null, null)

    @Test
    fun aCountryAndCurrencySavedBeforeARestartAreReadBackAfterIt() {
        startApplication()
        // 1 is what a first start reports before any country is stored.
        assertEquals(1, PreferenceUtils.getSelectedCountry())
        SmilePreferences.getSharedInstance().putInt("selected_country", 3)
        // The currency is stored through getInstance and the country through getSharedInstance, so
        // both ways in must persist.
        SmilePreferences.getInstance().putString("selected_currency", "UGX")

        startApplication()

        assertEquals(3, PreferenceUtils.getSelectedCountry())
        assertEquals("UGX", PreferenceUtils.getSelectedCurrency())
    }
}
