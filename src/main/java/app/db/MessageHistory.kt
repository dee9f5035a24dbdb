/*
 * Room entity for "message_history" linking each message_id, the primary key, to one contact_id
 * string; equality and hashing use both fields.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message_history")
class MessageHistory(
    @PrimaryKey
    val message_id:Int,
    val contact_id:String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageHistory) return false

        if (message_id != other.message_id) return false
        if (contact_id != other.contact_id) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode of an Int is the value itself, so this starts from the id just as the other
        // entities do.
        var result = message_id.hashCode()
        result = 31 * result + contact_id.hashCode()
        return result
    }

    override fun toString(): String {
        return "DbMessageHistory(message_id=$message_id, contact_id=$contact_id)"
    }

}
