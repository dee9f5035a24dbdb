/*
 * Describes one usage bundle read from JSON and turns its raw amounts into display text.
 * getUsageDisplay shows either an infinity sign with a terms note or "remaining/total", built by
 * two private formatters that scale by unitType. Bytes become decimal MB or GB, seconds become
 * minutes and SMS stays a raw number. getExpiryDisplay formats expiryDate through DateUtils.
 */
package com.smile.common.models

import app.dialog2.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormatSymbols

class DataDetailDto(
        @SerializedName("name")
        val name: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("units")
        val units: Double?,

        @SerializedName("unitType")
        val unitType: String?,

        @SerializedName("unitCreditSpecificationId")
        private val unitCreditSpecificationId: Int?,

        @SerializedName("availableUnitsRemaining")
        val availableUnitsRemaining: Double?,

        @SerializedName("expiryDate")
        private val expiryDate: Long?

) : Serializable {
    /**
     * Bytes use decimal units: 250000000 is below 10^9 and prints "250.00MB", while 1500000000
     * prints "1.50GB". String.format uses the default locale, so the decimal separator can vary.
     * Any other unitType, null included, gives "".
     */
    private fun formatAvailableUnits(): String {
        when (unitType) {
            "Byte" -> return if (availableUnitsRemaining!! < 1000000000) {
                String.format("%.2fMB", availableUnitsRemaining?.div(1000000))
            } else {
                String.format("%.2fGB", availableUnitsRemaining?.div(1000000000))
            }

            "SMS" -> return availableUnitsRemaining.toString()
            "Second" -> return String.format("%.2f", availableUnitsRemaining?.div(60))
        }

        return ""
    }

    private fun formatUnits(): String {
        when (unitType) {
            "Byte" -> {
                return if (units!! < 1000000000) {
                    String.format("%.2fMB", units?.div(1000000))
                } else {
                    String.format("%.2fGB", units?.div(1000000000))
                }
            }

            "SMS" -> return units.toString() + " SMS"
            "Second" -> return String.format("%.2f mins", units?.div(60))
        }

        return ""
    }

    fun getUsageDisplay(): String? {
        // Byte bundles count as unlimited when name or description contains "unlimited" or "free",
        // ignoring case. Other types check name for "unlimited" or "staff", and check description
        // only for "free".
        if (unitType == "Byte") {
            // name!! and description!! throw on null, but || stops at the first true test, so
            // description is only read when the name test fails.
            return if (name!!.contains("unlimited", ignoreCase = true) || description!!.contains("unlimited", ignoreCase = true) || name.contains("free", ignoreCase = true) || description.contains("free", ignoreCase = true)) {
                DecimalFormatSymbols.getInstance().infinity + " (T&Cs apply)"
            } else {
                formatAvailableUnits() + "/" + formatUnits()
            }
        } else {
            return if (name!!.contains("unlimited", ignoreCase = true) || name.contains("staff", ignoreCase = true) || description!!.contains("free", ignoreCase = true)) {
                DecimalFormatSymbols.getInstance().infinity + " (T&Cs apply)"
            } else {
                formatAvailableUnits() + "/" + formatUnits()
            }
        }
    }

    fun getExpiryDisplay(): String {
        // A null expiryDate gives ""; otherwise the date part and the time part are joined with "
        // at ".
        return expiryDate?.let { DateUtils.formatTimestamp(it, "dd/MM/yyyy") + " at " + DateUtils.formatTimestamp(it, "HH:mm") } ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataDetailDto) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (units != other.units) return false
        if (unitType != other.unitType) return false
        if (unitCreditSpecificationId != other.unitCreditSpecificationId) return false
        if (availableUnitsRemaining != other.availableUnitsRemaining) return false
        if (expiryDate != other.expiryDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (units?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        result = 31 * result + (unitCreditSpecificationId?.hashCode() ?: 0)
        result = 31 * result + (availableUnitsRemaining?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataDetailDto(name=$name, description=$description, units=$units, unitType=$unitType, unitCreditSpecificationId=$unitCreditSpecificationId, availableUnitsRemaining=$availableUnitsRemaining, expiryDate=$expiryDate)"
    }


}
