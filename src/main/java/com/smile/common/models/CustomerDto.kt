/*
 * Holds customer profile data that Gson binds from JSON and derives display strings from it: a
 * number with a plus in front, a Smile number led by PreferenceUtils.getSelectedCountry(), and a
 * KYC label. The derived properties are not cached: each access reads PreferenceUtils or
 * SmileApp.appContext again. equals and hashCode cover all thirteen fields and both read the
 * lateinit ninNumber, which throws UninitializedPropertyAccessException while it is unset.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import java.io.Serializable

class CustomerDto : Serializable {

    @SerializedName("customerId")
    private var customerId: Long? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("middleName")
    private var middleName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    /**
     * Gson matches on the annotation value, not the property name, so the SSOIdentity key fills
     * username.
     */
    @SerializedName("SSOIdentity")
    var username: String? = null

    @SerializedName("alternativeContact1")
    var registeredMobileNumber: String? = null

    @SerializedName("alternativeContact2")
    private var alternativeContact2: String? = null

    @SerializedName("emailAddress")
    var email: String? = null

    @SerializedName("kycStatus")
    private var kycStatus: String? = null

    @SerializedName("createdDateTime")
    var joinedSmile: Long? = null

    @SerializedName("nationalIdentityNumber")
    lateinit var ninNumber: String

    private var linkedAccount: String? = null
    var smileNumber: String? = null

    val prefixedMobileNumber: String
        get() = "+$registeredMobileNumber"

    val fullSmileNumber: String
        get() = if (smileNumber.isNullOrEmpty()) "" else PreferenceUtils.getSelectedCountry().toString() + smileNumber!!.substring(1)

    val kycStatusLabel: String
        get() = if (kycStatus == "U") {
            SmileApp.appContext.getString(2131952635)
        } else if (kycStatus == "P") {
            SmileApp.appContext.getString(2131952422)
        } else {
            SmileApp.appContext.getString(2131952663)
        }


    /**
     * Also covers linkedAccount and smileNumber, though neither has a JSON key annotation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerDto) return false

        if (customerId != other.customerId) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false
        if (username != other.username) return false
        if (registeredMobileNumber != other.registeredMobileNumber) return false
        if (alternativeContact2 != other.alternativeContact2) return false
        if (email != other.email) return false
        if (kycStatus != other.kycStatus) return false
        if (joinedSmile != other.joinedSmile) return false
        if (ninNumber != other.ninNumber) return false
        if (linkedAccount != other.linkedAccount) return false
        if (smileNumber != other.smileNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = customerId?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (registeredMobileNumber?.hashCode() ?: 0)
        result = 31 * result + (alternativeContact2?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (kycStatus?.hashCode() ?: 0)
        result = 31 * result + (joinedSmile?.hashCode() ?: 0)
        result = 31 * result + ninNumber.hashCode()
        result = 31 * result + (linkedAccount?.hashCode() ?: 0)
        result = 31 * result + (smileNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomerDto(customerId=$customerId, firstName=$firstName, middleName=$middleName, lastName=$lastName, username=$username, registeredMobileNumber=$registeredMobileNumber, alternativeContact2=$alternativeContact2, email=$email, kycStatus=$kycStatus, joinedSmile=$joinedSmile, ninNumber=$ninNumber, linkedAccount=$linkedAccount, smileNumber=$smileNumber)"
    }

}
