/*
 * Holds the balance data for one account and formats it for display. Airtime comes from
 * availableBalanceInCents through AppUtils, with a zero fallback per currency code. Bundle data is
 * summed from unitCredits. Both balance getters read PreferenceUtils or AppUtils on every access,
 * so the results follow the current settings.
 */
package com.smile.common.models

import app.dialog2.AppUtils
import com.google.gson.annotations.SerializedName
import com.smile.common.preferences.PreferenceUtils
import java.io.Serializable

data class BalanceDetail(
    @SerializedName("availableBalanceInCents")
    var availableBalanceInCents: Double? = 0.0,
    @SerializedName("unitCredits")
    var unitCredits: List<UnitCredit>? = ArrayList(),
    @SerializedName("accountId")
    var accountId: Long = 0,
    @SerializedName("currentBalanceInCents")
    var currentBalanceInCents: Double? = 0.0,

    @SerializedName("reservations")
     var reservations: ArrayList<Any>? = null,
    @SerializedName("accountSummary")
    var accountSummary: AccountSummary? = null,
    @SerializedName("accountHistory")
    var accountHistory: AccountHistory?=null,
    @SerializedName("status")
    var status: Int? = null

) : Serializable {

    /**
     * Declared outside the constructor, so Gson still fills it, but data-class equals, hashCode,
     * copy and toString leave it out.
     */
    @SerializedName("customerId")
    var customerId: String? = null

    val airtimeBalance: String
        get() = formattedBalance

    val bundleBalance: String
        get() = totalDataGb


    /**
     * Only an exact 0.0 takes the fallback branch. A null balance fails the check and goes to
     * formatCurrency as null.
     */
    val formattedBalance: String
        get() = if (availableBalanceInCents == 0.0) {
            // Any code other than "N" or "T", including null, falls through to "UGX0".
            when (PreferenceUtils.getSelectedCurrency()) {
                "N" -> "N0"
                "T" -> "Tsh0"
                else -> "UGX0"
            }
        } else {
            // Converts cents to whole units, for example 12345.0 becomes 123.45.
            AppUtils.formatCurrency((availableBalanceInCents?.div(100)))
        }


    // Sums the remaining byte credits, leaving out unlimited and free ones
    val totalDataGb: String

        get() {
            var totalBytes :Double= 0.0

            // The !! throws if the list is null, or if a Byte credit lacks a name or remaining
            // units. A missing description matches neither word.
            for (unitCredit in unitCredits!!) {
                if (unitCredit.getUnitType() == "Byte") {
                    if (!unitCredit.getName()!!.equals("unlimited", ignoreCase = true) &&
                        !unitCredit.getUnitCreditDescription().equals("unlimited", ignoreCase = true)
                    ) {
                        if (!unitCredit.getName()!!.equals("free", ignoreCase = true) &&
                            !unitCredit.getUnitCreditDescription().equals("free", ignoreCase = true)
                        ) {
                            totalBytes += unitCredit.getAvailableUnitsRemaining()!!
                        }
                    }
                }
            }
            // Uses decimal gigabytes, for example 2,500,000,000 bytes gives "2.50GB".
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.2fGB", totalBytes / 1e9)
        }


}
