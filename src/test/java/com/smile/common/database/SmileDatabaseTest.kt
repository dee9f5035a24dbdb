/*
 * Checks the SmileDatabase DAOs against a Room database named smile_database that is built for
 * each test instance. Main-thread queries are allowed, so every DAO call runs directly on the test
 * thread, and the database is closed after each test. The tests cover saving, reading and clearing
 * auth info by smile number, and reading back the stored balance.
 */
package com.smile.common.database

import android.app.Application
import androidx.room.Room
import app.db.AuthInfo2
import com.smile.common.models.BalanceDetailWrapper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmileDatabaseTest {

    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SmileDatabase::class.java, "smile_database")
        .allowMainThreadQueries().build()

    @After
    fun close() = database.close()

    @Test
    fun theSavedAuthInfoIsReadBackBySmileNumber() {
        val code = byteArrayOf(1, 2, 3, 4)
        database.bundleDao().insertAuthInfo(AuthInfo2(smileNumber = "0700111222", activationCode = code))

        val info = database.bundleDao().observeSmileInfo("0700111222").blockingFirst()

        assertEquals("0700111222", info.smileNumber)
        assertArrayEquals(code, info.activationCode)
        // For an unknown number, observeSmileInfo still emits a row whose smileNumber is empty, so
        // blockingFirst returns instead of waiting.
        assertEquals("", database.bundleDao().observeSmileInfo("0700999999").blockingFirst().smileNumber)
    }

    @Test
    fun clearingForgetsTheAuthInfo() {
        database.bundleDao().insertAuthInfoAsync(AuthInfo2(smileNumber = "0700111222", activationCode = byteArrayOf(9))).blockingAwait()
        // After clearAsync, the same lookup gives that empty-number row again.
        database.bundleDao().clearAsync().blockingAwait()

        assertEquals("", database.bundleDao().observeSmileInfo("0700111222").blockingFirst().smileNumber)
    }

    @Test
    fun theStoredBalanceIsTheOneTheBalanceScreensRead() {
        // Before any insert there is no balance row, so getBalanceDetail returns null.
        assertNull(database.authDao().getBalanceDetail())
        database.authDao().insert(BalanceDetailWrapper(id = 1, account = arrayListOf()))

        // The row inserted with id 1 and an empty account list is read back with that list still
        // empty.
        assertEquals(0, database.authDao().getBalanceDetail()!!.account!!.size)
    }
}
