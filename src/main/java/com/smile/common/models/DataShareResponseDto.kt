/*
 * Wraps the list Gson reads from the "unitCreditInstances" key, plus an extraInfo string, and
 * compares and hashes by both.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName

class DataShareResponseDto {

    @SerializedName("unitCreditInstances")
    private lateinit var bundles: ArrayList<BundleDetail>

    @SerializedName("extraInfo")
    lateinit var extraInfo: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataShareResponseDto) return false

        // ArrayList equality compares elements in order, so it relies on BundleDetail's own
        // equals.
        if (bundles != other.bundles) return false
        if (extraInfo != other.extraInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bundles.hashCode()
        result = 31 * result + extraInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataShareResponseDto(bundles=$bundles, extraInfo=$extraInfo)"
    }


}
