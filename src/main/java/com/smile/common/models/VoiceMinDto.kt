/*
 * Builds display strings for a voice bundle's on-net and off-net minutes. The language is read
 * once, when the object is built, and it sets the minute unit that the unit-bearing strings use.
 * describeOffNet also reads the guest flag on every call.
 */
package com.smile.common.models

import com.smile.common.preferences.SmilePreferences as AppPreferences
import formatting.formatNumber
import app.logging3.PrefsStore
import java.io.Serializable

data class VoiceMinDto

(
        var totalOnnetMins: Double?,
        var totalOnnetOffnetMins: Double?

) : Serializable {

    private val selectLanguage: String = PrefsStore.getInstance().getString("selected_language", "eng")!!

    // Minute unit label, "Dk" for Swahili
    private val min: String = if(selectLanguage == "sw") {"Dk"} else {"min"}

    // A null or 0.0 off-net value gives "Off-net: 0" plus the unit. Any other value is passed
    // through formatNumber.
    fun describeOffNet(): String {
        val isGuest = AppPreferences.getInstance().getBoolean("is_guest", false)!!

        // Guests always see zero off-net minutes
        return if (totalOnnetOffnetMins != null && totalOnnetOffnetMins != 0.0 && !isGuest) "Off-net: ${totalOnnetOffnetMins!!.formatNumber()} $min" else "Off-net: 0 $min"
    }

    fun describeOnNet() : String{

        // An on-net value of exactly 1.0 is read as an unlimited flag. Any other value, including
        // null, shows 0.
        return if(totalOnnetMins == 1.0) "On-net: Unlimited" else "On-net: 0 $min"
    }

    // toInt truncates, so 2.9 shows as 2. A null value prints as "null".
    fun offNetMinutesText(): String {
        return "Off-net: ${totalOnnetOffnetMins?.toInt() }"
    }

    fun describeOnNetPlain() : String{

        // Same rule as describeOnNet, but without the unit.
        return if(totalOnnetMins == 1.0) "On-net: Unlimited" else "On-net: 0"
    }
}
