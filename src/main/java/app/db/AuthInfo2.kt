/*
 * Room entity for the "AuthInfo" table holding smileNumber and a raw activationCode byte array;
 * equality, hashing and text form are written by hand so the array is compared, hashed and printed
 * by content, not by reference.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AuthInfo")
class AuthInfo2(
    @PrimaryKey(autoGenerate = true)
    val id:Int=0,
    val smileNumber:String,
    val activationCode:ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthInfo2

        if (id != other.id) return false
        if (smileNumber != other.smileNumber) return false
        // contentEquals is needed because == on a ByteArray compares references, so two equal rows
        // loaded separately would otherwise differ.
        if (!activationCode.contentEquals(other.activationCode)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + smileNumber.hashCode()
        result = 31 * result + activationCode.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DbAuthInfo(id=$id, smileNumber=$smileNumber, activationCode=${activationCode.contentToString()})"
    }


}
