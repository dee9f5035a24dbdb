/*
 * Writes two log entries into the LogDatabase singleton, checks they are read back in insertion
 * order, then checks that clearAll empties the table. The whole test body runs on a new
 * single-thread executor through onDiskThread, and get() rethrows a failure from that thread, so a
 * failed assertion still fails the test.
 */
package com.smile.logging.data.local

import android.app.Application
import app.log.LogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDatabaseTest {

    /** The app reads and writes logs on its disk executor, never on the main thread. */
    private fun <T> onDiskThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    @Test
    fun writtenLogsAreReadBackInOrderAndClearAllEmptiesTheTable() = onDiskThread {
        val db = LogDatabase.companion.getDatabase(RuntimeEnvironment.getApplication())
        // The singleton may hold rows from earlier tests in this JVM, which would break the list
        // comparison below.
        db.clearAll()
        val first = LogEntry("ERROR", "call failed", "onCallState", "SipService", "251", "16122026_18:40:00", "sip", "timeout")
        // The nullable fields are left null to check that they come back null rather than as empty
        // text.
        val second = LogEntry("INFO", "registered", null, null, null, "16122026_18:41:00", null, null)

        db.insert(first)
        db.insert(second)

        // assertEquals compares by equals, so every field of each entry must come back as written,
        // in the order inserted.
        assertEquals(listOf(first, second), db.all)
        db.clearAll()
        assertEquals(0, db.all.size)
    }
}
