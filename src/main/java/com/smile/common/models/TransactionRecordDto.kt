/*
 * Carries one transaction record read from JSON and derives display strings from its amount and
 * unit fields. Amounts arrive in cents and are divided by 100 before currency formatting. Unit
 * counts are scaled to MB or GB, with the cutoff at one billion units.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import app.dialog2.AppUtils
import java.io.Serializable

data class TransactionRecordDto(
    @SerializedName("amountInCents")
    var amountInCents: Double? = null,

    @SerializedName("unitCreditBaselineUnits")
    private var unitCreditBaselineUnits: Double? = null,

    @SerializedName("endDate")
    private var endDate: String? = null,

    @SerializedName("startDate")
    var startDate: String? = null,

    @SerializedName("extTxId")
    private var extTxId: String? = null,

    @SerializedName("unitCreditUnits")
    private var unitCreditUnits: Double? = null,

    @SerializedName("destination")
    var destination: String? = null,

    @SerializedName("ipAddress")
    private var ipAddress: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("serviceInstanceId")
    private var serviceInstanceId: Long? = null,

    @SerializedName("source")
    private var source: String? = null,

    @SerializedName("serviceInstanceIdentifier")
    private var serviceInstanceIdentifier: String? = null,

    @SerializedName("totalUnits")
    var totalUnits: Double? = null,

    @SerializedName("transactionType")
    var transactionType: String? = null,

    @SerializedName("accountId")
    private var accountId: Long? = null,

    @SerializedName("transactionRecordId")
    private var transactionRecordId: Long? = null,

    @SerializedName("accountBalanceRemainingInCents")
    private var accountBalanceRemainingInCents: Double? = null,

    @SerializedName("location")
    private var location: String? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("status")
    private var status: String? = null,

    @SerializedName("termCode")
    private var termCode: String? = null
) : Serializable {

    // Removes the first character of the formatCurrency output, so it depends on that output
    // starting with a one-character prefix; for example, 12345 cents becomes 123.45 before
    // formatting.
    val amountWithoutCurrency: String get() {
        return AppUtils.formatCurrency(amountInCents?.div(100)).substring(1)

    }
    val amountFormatted: String get() {
        return AppUtils.formatCurrency(amountInCents?.div(100))

    }
    // Chooses MB or GB by comparing totalUnits, then divides unitCreditBaselineUnits by the
    // matching factor; for example, totalUnits 2,000,000,000 with baseline 500,000,000 prints
    // 0.50GB. The !! throws if totalUnits is null.
    val baselineUnitsFormatted: String get() {
        return if(totalUnits!! < 1000000000)
            String.format("%.2fMB", unitCreditBaselineUnits?.div(1000000))
        else String.format("%.2fGB", unitCreditBaselineUnits?.div(1000000000))
    }

    // Below 1,000,000,000 the value is divided by 1,000,000 and shown as MB, otherwise it is
    // divided by 1,000,000,000 and shown as GB; for example, 250,000,000 gives 250.00MB and
    // 1,500,000,000 gives 1.50GB. String.format uses the default locale for the decimal separator.
    val totalUnitsFormatted: String get() {
        return if (totalUnits!! < 1000000000)
            String.format("%.2fMB", totalUnits?.div(1000000))
        else String.format("%.2fGB", totalUnits?.div(1000000000))
    }








}
