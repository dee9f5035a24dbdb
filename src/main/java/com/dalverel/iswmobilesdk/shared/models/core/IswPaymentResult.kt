/*
 * Reports the outcome of a payment and is Parcelable, writing its six fields in declaration order
 * and reading them back in that same order.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import android.os.Parcel
import android.os.Parcelable

class IswPaymentResult(
        val responseCode: String,
        val responseDescription: String,
        val isSuccessful: Boolean,
        val transactionReference: String,
        val amount: Long,
        val channel: PaymentChannel
) : Parcelable {

    /**
     * isSuccessful travels as a byte, 1 or 0, and channel as its name, resolved with valueOf,
     * which throws on an unknown name.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readLong(),
            PaymentChannel.valueOf(parcel.readString()!!)
    )

    /**
     * Any reordering here must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseDescription)
        parcel.writeByte(if (isSuccessful) 1 else 0)
        parcel.writeString(transactionReference)
        parcel.writeLong(amount)
        parcel.writeString(channel.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IswPaymentResult> {
        override fun createFromParcel(parcel: Parcel): IswPaymentResult {
            return IswPaymentResult(parcel)
        }

        override fun newArray(size: Int): Array<IswPaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
