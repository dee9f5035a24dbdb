package util

import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

/** Encrypts a card's PIN, PAN, CVV and expiry with the gateway's RSA key (hex exponent and modulus); null on failure. */
object CardEncryptor {
    fun encrypt(exponent: String, modulus: String, card: IswCard): String? = try {
        val key = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(BigInteger(modulus, 16), BigInteger(exponent, 16)))
        val plain = "1Z${card.cardPan}Z${card.cardPin}Z${card.cardExpiryYear}${card.cardExpiryMonth}Z${card.cardCvv}"
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        cipher.doFinal(plain.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
