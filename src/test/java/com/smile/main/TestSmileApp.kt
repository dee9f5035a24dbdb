package com.smile.main

import com.smile.common.preferences.SmilePreferences

/**
 * Robolectric uses Test<Application> in place of the manifest's SmileApp. It creates the Application anew for each
 * test in one JVM, where a device starts a new process: the preferences singleton is cleared as a new process would.
 */
class TestSmileApp : SmileApp() {
    override fun onCreate() {
        SmilePreferences::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
