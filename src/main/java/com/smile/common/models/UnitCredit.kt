/*
 * Models one unit credit bundle read from JSON, where the dates are numeric timestamps and the
 * remaining units are counted in the unit named by unitType. The getters turn these into display
 * text: remaining units scaled for the unit type, an expiry line, and a label chosen from the
 * type. isSelected has no @SerializedName and holds selection state through isSelected and
 * setSelected.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import app.dialog2.DateUtils
import java.io.Serializable

class UnitCredit : Serializable {

    @SerializedName("accountId")
    private var accountId: Long? = null

    @SerializedName("availableUnitsRemaining")
    private var availableUnitsRemaining: Double? = null

    @SerializedName("currentUnitsRemaining")
    private var currentUnitsRemaining: Double? = null

    @SerializedName("endDate")
    private var endDate: Long? = null

    @SerializedName("expiryDate")
    private var expiryDate: Long? = null

    @SerializedName("extTxId")
    private var extTxId: String? = null

    @SerializedName("info")
    private var info: String? = null

    private var isSelected: Boolean = false

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("priceInCents")
    private var priceInCents: Double? = null

    @SerializedName("productInstanceId")
    private var productInstanceId: Long? = null

    @SerializedName("purchaseDate")
    private var purchaseDate: Long? = null

    @SerializedName("saleLineId")
    private var saleLineId: Long? = null

    @SerializedName("startDate")
    private var startDate: Long? = null

    @SerializedName("unitCreditDescription")
    private var unitCreditDescription: String? = null

    @SerializedName("unitCreditInstanceId")
    private var unitCreditInstanceId: Long? = null

    @SerializedName("unitCreditSpecificationId")
    private var unitCreditSpecificationId: Int? = null

    @SerializedName("unitType")
    private var unitType: String? = null

    @SerializedName("unitsAtStart")
    private var unitsAtStart: Double? = null

    /**
     * Matches unitType exactly. Byte uses the billion cutoff, so 2,500,000,000 gives 2.50GB, and
     * it throws through !! when the remaining units are null. Second divides by 60 without
     * rounding, so 90.0 gives 1.5 Min. SMS prints the raw Double, as in 10.0 SMS. Any other type,
     * or a null type, gives an empty string.
     */
    private fun formatAvailableUnits(): String {
        return when (unitType) {
            "Byte" -> {
                if(availableUnitsRemaining!! < 1000000000)
                    String.format("%.2fMB", availableUnitsRemaining?.div(1000000))
                else String.format("%.2fGB", availableUnitsRemaining?.div(1000000000))
            }
            "Second" -> "${availableUnitsRemaining?.div(60)} Min"
            "SMS" -> "$availableUnitsRemaining SMS"
            else -> ""
        }
    }

    fun getUnitsDisplay(): String {
        return formatAvailableUnits()
    }

    fun getAvailableUnitsRemaining(): Double? = availableUnitsRemaining

    fun getExpiryDate(): Long? = expiryDate

    fun getExpiryMessage(): String = "Expires on ${getExpiryDateFormatted()}"

    /**
     * A null expiryDate makes let yield null, and toString then turns that into the text null, so
     * getExpiryMessage reads Expires on null.
     */
    fun getExpiryDateFormatted(): String = expiryDate?.let { DateUtils.formatTimestamp(it, "dd/MM/yyyy") }.toString()
    fun getInfo(): String? = info

    fun getName(): String? = name
    /**
     * Uses contains rather than the exact match in formatAvailableUnits. Second maps to On-net and
     * SMS to SMS, and every other value, including Byte and null, falls through to Off-net.
     */
    fun getUnitTypeLabel(): String = if (unitType?.contains("Second") == true) "On-net :" else if (unitType?.contains("SMS") == true) "SMS :" else "Off-net :"

    fun getUnitCreditDescription(): String? = unitCreditDescription

    fun getUnitCreditInstanceId(): Long? = unitCreditInstanceId

    fun getUnitCreditSpecificationId(): Int? = unitCreditSpecificationId

    fun getUnitType(): String? = unitType

    fun getUnitsAtStart(): Double? = unitsAtStart

    fun isSelected(): Boolean = isSelected
    fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

}
