/*
 * Room type converters that store the SMS enums MessageStatus, SmsType and DeliveryStatus as their
 * constant names and read them back with valueOf.
 */
package app.db

import androidx.room.TypeConverter

internal class SmsEnumConverter {
    @TypeConverter
    fun nameToSmsStatus(smsStatus: String): CallConstants.MessageStatus {
        // Text that names no constant throws IllegalArgumentException, so stored rows depend on
        // the current constant names of all three enums.
        return CallConstants.MessageStatus.valueOf(smsStatus)
    }

    @TypeConverter
    fun smsStatusToName(smsStatus: CallConstants.MessageStatus):String{
        return smsStatus.name
    }

    @TypeConverter
    fun nameToSmsType(smsType: String): CallConstants.SmsType{
        return CallConstants.SmsType.valueOf(smsType)
    }

    @TypeConverter
    fun smsTypeToName(smsType: CallConstants.SmsType):String{
        return smsType.name
    }

    @TypeConverter
    fun nameToDeliveryStatus(deliveryStatus: String): CallConstants.DeliveryStatus {
        return CallConstants.DeliveryStatus.valueOf(deliveryStatus)
    }

    @TypeConverter
    fun deliveryStatusToName(deliverStatus: CallConstants.DeliveryStatus):String{
        return deliverStatus.name
    }
}
