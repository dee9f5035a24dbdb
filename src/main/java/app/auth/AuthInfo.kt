/*
 * Holds an optional number string and an activation byte array as a mutable, serializable value,
 * with equality, hashing and text output based on the array's contents rather than its identity.
 */
package app.auth

import java.io.Serializable
import java.util.Arrays

class AuthInfo(
    var smileNumber: String? = null,
    var activationNumber: ByteArray = ByteArray(0)
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthInfo

        if (smileNumber != other.smileNumber) return false
        // Plain != on arrays compares references, so two equal copies would fail here.
        if (!activationNumber.contentEquals(other.activationNumber)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = smileNumber?.hashCode() ?: 0
        result = 31 * result + activationNumber.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "AuthInfo(smileNumber=$smileNumber, activationNumber=${activationNumber.contentToString()})"
    }


}
