/*
 * Holds one bundle record that Gson reads from JSON, with each private field bound to the key in
 * its @SerializedName, and gives value equality over all eight fields. equals, hashCode and
 * toString all read the two lateinit fields, itemNumber and configuration. Until both are set,
 * each of these methods throws UninitializedPropertyAccessException.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BundleSmallDto : Serializable {

    /**
     * Every field is private and has no accessor, so its value can only be seen through equals,
     * hashCode and toString.
     */
    @SerializedName("itemNumber")
    private lateinit var itemNumber: String

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("units")
    private var units: String? = null

    @SerializedName("unitType")
    private var unitType: String? = null


    @SerializedName("unitCreditSpecificationId")
    private var unitCreditSpecificationId: Int? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("wrapperClass")
    private var wrapperClass: String? = null


    @SerializedName("configuration")
    private lateinit var configuration: String

    /**
     * Compares the same eight fields that hashCode uses, so equal objects hash alike; a null field
     * equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleSmallDto) return false

        if (itemNumber != other.itemNumber) return false
        if (description != other.description) return false
        if (units != other.units) return false
        if (unitType != other.unitType) return false
        if (unitCreditSpecificationId != other.unitCreditSpecificationId) return false
        if (name != other.name) return false
        if (wrapperClass != other.wrapperClass) return false
        if (configuration != other.configuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field into result by multiplying by 31 and adding that field's hash; a null
        // field adds 0.
        var result = itemNumber.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (units?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        result = 31 * result + (unitCreditSpecificationId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (wrapperClass?.hashCode() ?: 0)
        result = 31 * result + configuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "BundleSmallDto(itemNumber=$itemNumber, description=$description, units=$units, unitType=$unitType, unitCreditSpecificationId=$unitCreditSpecificationId, name=$name, wrapperClass=$wrapperClass, configuration=$configuration)"
    }


}
