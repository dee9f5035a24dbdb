package com.smile.main

import app.logging3.PrefsStore
import app.logging4.LogFacade
import app.logging4.LogFlagStore
import com.smile.common.preferences.SmilePreferences
import com.smile.logging.data.local.LogDatabase

/**
 * Robolectric uses Test<Application> in place of the manifest's SmileApp. It creates the Application anew for each
 * test in one JVM, where a device starts a new process: the preferences, log preferences, log database and log-keeping singletons and the planted log trees are cleared as a new process would.
 */
class TestSmileApp : SmileApp() {
    override fun onCreate() {
        SmilePreferences::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        LogFlagStore::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        PrefsStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LogDatabase.setInstance(null)
        LogFacade::class.java.getDeclaredField("trees").apply { isAccessible = true }.set(null, emptyList<LogFacade.Tree>())
        super.onCreate()
    }
}
