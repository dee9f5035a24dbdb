/*
 * Room entity for the "block_contact" table, keyed by phoneNumber so each number has at most one
 * stored blockStatus; BlockStatusConverter maps that enum to and from its name.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "block_contact")
class BlockContact(
    @PrimaryKey
    val phoneNumber: String,
    val blockStatus:CallConstants.BlockStatus
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockContact) return false

        if (phoneNumber != other.phoneNumber) return false
        // Equality covers both fields, so two objects with the same key but different status are
        // unequal while mapping to one row.
        if (blockStatus != other.blockStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + blockStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "DbBlockContact(phoneNumber=$phoneNumber, blockStatus=$blockStatus)"
    }

}
