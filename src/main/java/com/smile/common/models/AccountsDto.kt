/*
 * Holds one account from the accounts JSON: its voice number, friendly name, unit credit configs
 * and balance. It builds display strings by prefixing the selected country from PreferenceUtils to
 * the voice number minus its first character. isSelectedAccount has no SerializedName, but Gson
 * still matches it by field name.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import com.smile.common.preferences.PreferenceUtils
import java.io.Serializable

data class AccountsDto(
    @SerializedName("smileVoiceNo")
     var smileVoiceNo: String,
    @SerializedName("friendlyName")
    private var friendlyName: String,
    @SerializedName("unitCreditConfig")
     var unitCreditConfig: List<UnitCreditConfigDto>,
    @SerializedName("account")
     var account: BalanceDetail,
    var isSelectedAccount: Boolean = false
) : Serializable {

    // Number shown with the country prefix in place of the leading digit
    val displayNumber: String
        get() {
            val operatorTelNo = PreferenceUtils.getSelectedCountry()
            // substring(1) throws on an empty number. Example: "0712" with a selected country of
            // "99" gives "99712".
            val serviceTelNo = smileVoiceNo.substring(1)
            return "$operatorTelNo$serviceTelNo"
        }

    val displayName: String
        get() {
            val operatorTelNo = PreferenceUtils.getSelectedCountry()
            // Only an exactly empty name drops the bracket. A blank name such as " " still yields
            // "99712 [ ]".
            return if (friendlyName == "") {
                val serviceTelNo = smileVoiceNo.substring(1)
                "$operatorTelNo$serviceTelNo"
            } else {
                val serviceTelNo = smileVoiceNo.substring(1)
                "$operatorTelNo$serviceTelNo [$friendlyName]"
            }
        }
}
