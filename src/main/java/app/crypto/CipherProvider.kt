/*
 * Keeps one AES key, Base64 encoded, in PrefsStore and builds AES/CBC/PKCS5Padding ciphers from
 * it. The init block runs on first use of the object and creates and stores a key when none is
 * stored. Each getter reads and decodes the key afresh, so every cipher uses whatever key the
 * store holds at that moment. The encrypt cipher picks its own random IV, while the decrypt cipher
 * takes the IV the caller read from the message.
 */
package app.crypto

import android.util.Base64
import app.logging3.PrefsStore
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherProvider {
    private var secretKey: String
    private var iv: String

    init {
        val prefs = PrefsStore
        secretKey = prefs.getInstance().getString("secret_key", "secret_key")!!
        iv = prefs.getInstance().getString("iv", "iv")!!
        // Nothing stored yet (the defaults came back): create and store a key and an IV
        if (secretKey.contains("secret_key") && iv.contains("iv")) {
            generateSecretKey()
            generateIv()
        }
    }

    private fun generateIv() {
        val ivBytes = ByteArray(16)
        val randomIV = Base64.encodeToString(kotlin.random.Random.Default.nextBytes(ivBytes), 0)
        PrefsStore.getInstance().putString("iv", randomIV)
    }

    private fun createIvSpec(ivBytes: ByteArray): IvParameterSpec {
        return IvParameterSpec(ivBytes)
    }

    private fun generateSecretKey() {
        val key = KeyGenerator.getInstance("AES")
        // Flag 0 is Base64.DEFAULT, which may insert line breaks; decoding with the same flag
        // accepts them.
        val encodedKey = Base64.encodeToString(key.generateKey().encoded, 0)
        PrefsStore.getInstance().putString("secret_key", encodedKey)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun getEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val prefs = PrefsStore
        val decodedSecretKey = Base64.decode(prefs.getInstance().getString("secret_key", "secret_key"), 0)
        // A fresh random IV for each message; AesCipher keeps it (cipher.iv) ahead of the ciphertext
        val decodedIV = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val secretKeySpec = SecretKeySpec(decodedSecretKey, 0, decodedSecretKey.size, "AES")
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKeySpec, createIvSpec(decodedIV))
        return cipher
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * The IV must be 16 bytes, the AES block size, or init throws
     * InvalidAlgorithmParameterException.
     */
    fun getDecryptCipher(decodedIV: ByteArray): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val prefs = PrefsStore
        val decodedSecretKey = Base64.decode(prefs.getInstance().getString("secret_key", "secret_key"), 0)
        val secretKeySpec = SecretKeySpec(decodedSecretKey, 0, decodedSecretKey.size, "AES")
        // Mode 2 is Cipher.DECRYPT_MODE. A stored key that differs from the one used to encrypt
        // usually surfaces later as BadPaddingException from doFinal.
        cipher.init(2, secretKeySpec, createIvSpec(decodedIV))
        return cipher
    }
}
