/*
 * Holds one unit credit configuration entry whose JSON keys are capitalized; its splitting flag
 * arrives as text rather than a boolean.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnitCreditConfigDto(
    @SerializedName("WhiteListRatingGroupRegex")
    private var whiteListRatingGroupRegex: String,

    @SerializedName("ID")
    private var id: String,

    @SerializedName("AllowSplitting")
    private var allowSplitting: String? = null
) : Serializable {

    fun getId(): String = id

    fun getWhiteListRatingGroupRegex(): String = whiteListRatingGroupRegex

    val isSplittingAllowed: Boolean
        get() {
            // Only a case-insensitive true enables splitting; null, empty or any other text gives
            // false.
            return if (!allowSplitting.isNullOrEmpty()) allowSplitting!!.equals("true", ignoreCase = true) else false
        }
}
