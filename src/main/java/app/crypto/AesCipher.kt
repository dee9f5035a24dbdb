/*
 * Turns a string into AES/CBC bytes and back, using ciphers from CipherProvider. The output of
 * encrypt is the 16-byte IV followed by the ciphertext, and decrypt expects that same layout.
 */
package app.crypto

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object AesCipher {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(input: String): ByteArray {
        val inputBytes = input.toByteArray(Charsets.UTF_8)
        val cipher = CipherProvider.getEncryptCipher()
        // The message's IV leads the ciphertext, for decrypt to read back
        return cipher.iv + cipher.doFinal(inputBytes)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(input: ByteArray): String {
        // Input shorter than 16 bytes fails here. A 64-byte input splits into a 16-byte IV and 48
        // bytes of ciphertext, which must have been made with the same stored key.
        val cipher = CipherProvider.getDecryptCipher(input.copyOfRange(0, 16))
        val decryptedBytes = cipher.doFinal(input, 16, input.size - 16)
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
