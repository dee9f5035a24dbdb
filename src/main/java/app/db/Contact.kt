/*
 * Room entity for the "contact" table keyed by primaryPhoneNumber, with optional name,
 * emailAddress, webSiteUrl and avator bytes; equality, hashing and text form are hand-written so
 * the nullable array is handled by content.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact")
class Contact(
    @PrimaryKey
    val primaryPhoneNumber:String,
    val name:String?,
    val emailAddress:String?,
    val webSiteUrl:String?,
    val avator:ByteArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Contact

        if (primaryPhoneNumber != other.primaryPhoneNumber) return false
        if (name != other.name) return false
        if (emailAddress != other.emailAddress) return false
        if (webSiteUrl != other.webSiteUrl) return false
        // Three outcomes: both avator values null counts as equal, exactly one null as unequal,
        // and two arrays are equal only when their bytes match.
        if (avator != null) {
            if (other.avator == null) return false
            if (!avator.contentEquals(other.avator)) return false
        } else if (other.avator != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryPhoneNumber.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (webSiteUrl?.hashCode() ?: 0)
        // A null avator hashes to 0, otherwise contentHashCode is used, consistent with the
        // content check in equals.
        result = 31 * result + (avator?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DbContact(primaryPhoneNumber=$primaryPhoneNumber, name=$name, emailAddress=$emailAddress, webSiteUrl=$webSiteUrl, avator=${avator?.contentToString()})"
    }

}
