/*
 * Holds one SMS with its text, type, date and time strings, a count, a status, a selection flag
 * and a delivery status that defaults to successful. It is Serializable so it can travel in
 * intents or bundles. Equality and hashing compare all nine constructor properties by value.
 */
package com.obderen.arch.model.sms

import CallConstants.DeliveryStatus
import CallConstants.MessageStatus
import CallConstants.SmsType
import java.io.Serializable

class SmsMessage(
    var message: String,
    var smsType: SmsType,
    var date: String,
    val id: Int = 0,
    var time: String = "",
    var messageCount: Int = 0,
    var messageStatus: MessageStatus,
    var isSelected: Boolean = false,
    val deliveryStatus: DeliveryStatus = DeliveryStatus.SUCCESSFUL
):Serializable{
    /**
     * Two messages with the same id but different isSelected are not equal, because every property
     * takes part, mutable ones included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsMessage) return false

        if (message != other.message) return false
        if (smsType != other.smsType) return false
        if (date != other.date) return false
        if (id != other.id) return false
        if (time != other.time) return false
        if (messageCount != other.messageCount) return false
        if (messageStatus != other.messageStatus) return false
        if (isSelected != other.isSelected) return false
        if (deliveryStatus != other.deliveryStatus) return false

        return true
    }

    /**
     * Folds the properties with factor 31 in the same order as equals, so equal messages hash
     * alike. Changing any var after adding a message to a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + smsType.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + id
        result = 31 * result + time.hashCode()
        result = 31 * result + messageCount
        result = 31 * result + messageStatus.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + deliveryStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageModel(message=$message, smsType=$smsType, date=$date, id=$id, time=$time, messageCount=$messageCount, messageStatus=$messageStatus, isSelected=$isSelected, deliveryStatus=$deliveryStatus)"
    }
}
