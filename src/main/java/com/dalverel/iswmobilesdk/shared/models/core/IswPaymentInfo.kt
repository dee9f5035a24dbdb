/*
 * Carries the customer, reference and amount of one payment, plus optional settlement accounts and
 * an access token, and can cross an Intent as a Parcelable. Fields are written and read back in
 * one fixed order, so writeToParcel and the Parcel constructor must change together.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * amount is in hundredths: 123456 gives an amountString of 1,234.56 under a locale with comma
 * grouping, computed once at construction.
 */
class IswPaymentInfo(val customerId: String,
                     val customerName: String,
                     val customerEmail: String,
                     val customerMobile: String,
                     val reference: String,
                     val amount: Long) : Parcelable {

    /** the amount formatted as 0.00 */
    val amountString = String.format(Locale.getDefault(),"%,.2f", amount / 100.0)

    /** the collection of beneficiaries in the payment */
    internal var settlementAccounts: List<IswSettlementAccount> = emptyList()

    /**
     * Set through withToken and not written to the Parcel, so a copy read back in another
     * component has it null.
     */
    internal var accessToken: String? = null

    constructor(customerId: String,
                customerName: String,
                customerEmail: String,
                customerMobile: String,
                reference: String,
                amount: Long,
                settlementAccounts: List<IswSettlementAccount>) : this(customerId, customerName, customerEmail, customerMobile, reference, amount) {
        this.settlementAccounts = settlementAccounts
    }

    /**
     * A null typed list reads back as an empty list, while any of the five strings reading back
     * null makes construction throw.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.createTypedArrayList(IswSettlementAccount.CREATOR) ?: emptyList()
    ) {
    }

    fun withToken(accessToken: String) {
        this.accessToken = accessToken
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(customerName)
        parcel.writeString(customerEmail)
        parcel.writeString(customerMobile)
        parcel.writeString(reference)
        parcel.writeLong(amount)
        parcel.writeTypedList(settlementAccounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IswPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): IswPaymentInfo {
            return IswPaymentInfo(parcel)
        }

        override fun newArray(size: Int): Array<IswPaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
