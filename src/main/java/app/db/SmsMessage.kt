/*
 * Room entity for "sms_message": each row holds the message text, a date string, messageCount and
 * three enum columns that SmsEnumConverter can store as names, with the key generated on insert.
 * Equality and hashing cover all seven fields, including id.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sms_message")
class SmsMessage(
    @PrimaryKey(autoGenerate = true)
    val id:Int=0,
    val message:String,
    val smsType:CallConstants.SmsType,
    val date:String,
    val messageCount:Int,
    val messageStatus:CallConstants.MessageStatus,
    val deliveryStatus:CallConstants.DeliveryStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsMessage) return false

        if (id != other.id) return false
        if (message != other.message) return false
        if (smsType != other.smsType) return false
        if (date != other.date) return false
        if (messageCount != other.messageCount) return false
        if (messageStatus != other.messageStatus) return false
        if (deliveryStatus != other.deliveryStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + message.hashCode()
        result = 31 * result + smsType.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + messageCount
        result = 31 * result + messageStatus.hashCode()
        result = 31 * result + deliveryStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "DbSMSMessage(id=$id, message=$message, smsType=$smsType, date=$date, messageCount=$messageCount, messageStatus=$messageStatus, deliveryStatus=$deliveryStatus)"
    }


}
