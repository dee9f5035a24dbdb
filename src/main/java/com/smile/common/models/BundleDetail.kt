package com.smile.common.models

import app.dialog2.AppUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Describes a purchasable bundle as parsed from JSON: item number, price in cents, units,
 * availability window, validity and configuration. type has no SerializedName, so Gson maps it by
 * field name. Prices are divided by 100 and passed to AppUtils.formatCurrencyWhole, both by
 * formatPrice for any given value and by formattedPrice for this bundle's own price.
 */
data class BundleDetail(
    @SerializedName("itemNumber")
     var itemNumber: String? = null,
    @SerializedName("priceInCents")
     var priceInCents: Double? = null,
    @SerializedName("description")
     var description: String? = null,
    @SerializedName("units")
     private var units: String? = null,
    @SerializedName("availableFrom")
     private var availableFrom: Long? = null,
    @SerializedName("availableTo")
     private var availableTo: Long? = null,
    @SerializedName("unitType")
     var unitType: String? = null,
    @SerializedName("usableDays")
     var usableDays: Int? = null,
    @SerializedName("unitCreditSpecificationId")
     var unitCreditSpecificationId: Int? = null,
    @SerializedName("name")
     var name: String? = null,
    @SerializedName("validityDays")
    private var validityDays: Int? = null,
    @SerializedName("wrapperClass")
    var wrapperClass: String? = null,
    @SerializedName("configuration")
     var configuration: String? = null,
    var type: String? = null
) : Serializable {

    /**
     * Takes a cents amount, so 5000.0 is passed on as 50.0.
     */
    fun formatPrice(price: Double): String {
        return AppUtils.formatCurrencyWhole(price / 100)
    }

    /**
     * String templating turns a missing usableDays into "null days validity".
     */
    val validityLabel: String
        get() = "$usableDays days validity"

    /**
     * A null priceInCents passes null on, because the safe call skips the division.
     */
    val formattedPrice: String
        get() = AppUtils.formatCurrencyWhole((priceInCents?.div(100)))
}
