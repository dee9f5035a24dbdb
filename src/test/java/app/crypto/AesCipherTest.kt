/*
 * Round-trips a six-digit code through AesCipher, using the key and IV that CipherProvider stores
 * in PrefsStore. One test swaps the stored secret_key for another 16-byte key to show the
 * ciphertext no longer decrypts to the code. It restores the original key in finally so later
 * tests see it. The other test shows that two encryptions of the same text differ and that both
 * decrypt.
 */
package app.crypto

import android.app.Application
import android.util.Base64
import app.logging3.LogPrefs
import app.logging3.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AesCipherTest {

    /** CipherProvider makes its key once per process, in the preferences of the test that ran first: make this test's. */
    @Before
    fun storeCipherKey() {
        // The log preferences are initialised before the generators run against them.
        LogPrefs.initPrefs(RuntimeEnvironment.getApplication())
        listOf("generateSecretKey", "generateIv").forEach {
            CipherProvider::class.java.getDeclaredMethod(it).apply { isAccessible = true }.invoke(CipherProvider)
        }
    }

    @Test
    fun theActivationCodeDecryptsWithTheStoredKeyAndIvAndNotWithAnotherKey() {
        val code = "483920"

        val encrypted = AesCipher.encrypt(code)
        assertNotEquals(code, String(encrypted, Charsets.UTF_8))
        assertEquals(code, AesCipher.decrypt(encrypted))

        val store = PrefsStore.getInstance()
        val storedKey = store.getString("secret_key", null)!!
        // Sixteen bytes of 7, encoded with flags 0 (Base64.DEFAULT); runCatching turns a
        // decryption failure into null, which also differs from the code.
        store.putString("secret_key", Base64.encodeToString(ByteArray(16) { 7 }, 0))
        try {
            assertNotEquals(code, runCatching { AesCipher.decrypt(encrypted) }.getOrNull())
        } finally {
            store.putString("secret_key", storedKey)
        }
    }

    @Test
    fun theSameCodeEncryptedTwiceGivesTwoCiphertextsThatBothDecrypt() {
        val first = AesCipher.encrypt("483920")
        val second = AesCipher.encrypt("483920")

        // contentEquals compares the bytes: equal input gives different bytes, yet each decrypts
        // back to the code.
        assertFalse(first.contentEquals(second))
        assertEquals("483920", AesCipher.decrypt(first))
        assertEquals("483920", AesCipher.decrypt(second))
    }
}
