/*
 * Describes one beneficiary of a payment's settlement by alias, amount, percentage and primary
 * flag. As a data class, its equality covers all five fields, and it parcels them in declaration
 * order.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable

data class IswSettlementAccount(
        val alias: String,
        val amount: Int,
        val percentage: Double,
        val description: String,
        val isPrimary: Boolean) : Parcelable {

    /**
     * isPrimary is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeInt(amount)
        parcel.writeDouble(percentage)
        parcel.writeString(description)
        parcel.writeByte(if (isPrimary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IswSettlementAccount> {
        override fun createFromParcel(parcel: Parcel): IswSettlementAccount {
            return IswSettlementAccount(parcel)
        }

        override fun newArray(size: Int): Array<IswSettlementAccount?> {
            return arrayOfNulls(size)
        }
    }
}
