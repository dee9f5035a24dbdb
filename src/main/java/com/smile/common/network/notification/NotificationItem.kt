/*
 * Models one notification parsed from JSON by Gson and makes it Parcelable, so it can be passed
 * between Android components. writeToParcel writes the eight fields in declaration order, and
 * CREATOR reads them back in that same order, so the two must always change together.
 */
package com.smile.common.network.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param status the only mutable property; it can be updated after the item is created
 */
data class NotificationItem(
    @SerializedName("notificationId")
    val notificationId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("customerId")
    val customerId: Long,
    @SerializedName("message")
    val message: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    var status: String?
) : Parcelable {
    /**
     * customerId goes in as a long between the strings, and writeString also accepts null for the
     * three nullable fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notificationId)
        out.writeString(type)
        out.writeString(date)
        out.writeString(info)
        out.writeLong(customerId)
        out.writeString(message)
        out.writeString(title)
        out.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<NotificationItem> {
            override fun createFromParcel(parcel: Parcel): NotificationItem {
                // The !! calls assert that the first four strings are non-null, matching their
                // types; if one is null, NullPointerException is thrown.
                return NotificationItem(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NotificationItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
