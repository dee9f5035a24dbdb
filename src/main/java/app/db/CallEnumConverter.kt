/*
 * Room type converters turning the three call enums (status, direction, category) into their
 * constant names and back, so each is stored as text.
 */
package app.db

import androidx.room.TypeConverter

internal class CallEnumConverter {

    @TypeConverter
    fun nameToCallStatus(callStatus: String): CallConstants.CallStatus {
        // valueOf is case-sensitive and throws IllegalArgumentException for unknown text; the
        // other two name-to-enum methods behave the same way.
        return CallConstants.CallStatus.valueOf(callStatus)
    }

    @TypeConverter
    fun callStatusToName(callStatus: CallConstants.CallStatus):String{
        return callStatus.name
    }

    @TypeConverter
    fun nameToCallType(callType: String): CallConstants.CallDirection {
        return CallConstants.CallDirection.valueOf(callType)
    }

    @TypeConverter
    fun callTypeToName(callType: CallConstants.CallDirection):String{
        return callType.name
    }

    @TypeConverter
    fun nameToCallCategory(callCategory: String): CallConstants.CallCategory {
        return CallConstants.CallCategory.valueOf(callCategory)
    }

    @TypeConverter
    fun callCategoryToName(callCategory: CallConstants.CallCategory):String{
        return callCategory.name
    }


}
