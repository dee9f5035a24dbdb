/*
 * Converts a list of AccountsDto to and from a JSON string with Gson so Room can store it in one
 * column. Each converter makes a new Gson instance on every call.
 */
package com.smile.common.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.smile.common.models.AccountsDto

class Converters {
    @TypeConverter
    fun toJson(list: ArrayList<AccountsDto>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(jsonString: String): ArrayList<AccountsDto> {
        // Builds a TypeToken so Gson learns the element type, which is erased at runtime, and
        // parses AccountsDto objects rather than generic maps.
        val listType = object : TypeToken<ArrayList<AccountsDto>>() {

        }.type
        return Gson().fromJson<ArrayList<AccountsDto>>(jsonString, listType)
    }
}
