/*
 * Room entity for the "call" table: one row per call with a caller-supplied id, three enum columns
 * that CallEnumConverter can store as constant names, the date kept as text and the duration as a
 * Long; equality and hashing cover every field.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "call")
class Call2 (
    @PrimaryKey
    val id:Int,
    val callCategory: CallConstants.CallCategory,
    val call_type:CallConstants.CallDirection,
    val call_status:CallConstants.CallStatus,
    val date:String,
    val duration:Long
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Call2) return false

        if (id != other.id) return false
        if (callCategory != other.callCategory) return false
        if (call_type != other.call_type) return false
        if (call_status != other.call_status) return false
        if (date != other.date) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + callCategory.hashCode()
        result = 31 * result + call_type.hashCode()
        result = 31 * result + call_status.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "DbCall(id=$id, callCategory=$callCategory, call_type=$call_type, call_status=$call_status, date=$date, duration=$duration)"
    }


}
