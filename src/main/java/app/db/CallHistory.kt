/*
 * Room entity linking a call_id to a contact_id string with an optional group_id; call_id is the
 * key, so each call id appears in at most one row.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "call_history")
class CallHistory(
    @PrimaryKey
    val call_id:Int,
    val contact_id:String,
    val group_id:Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallHistory) return false

        if (call_id != other.call_id) return false
        if (contact_id != other.contact_id) return false
        if (group_id != other.group_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = call_id.hashCode()
        result = 31 * result + contact_id.hashCode()
        // A null group_id contributes 0, matching equals, where two null group_ids compare equal.
        result = 31 * result + (group_id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DbCallHistory(call_id=$call_id, contact_id=$contact_id, group_id=$group_id)"
    }
}
