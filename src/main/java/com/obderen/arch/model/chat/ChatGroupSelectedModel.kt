/*
 * Parcelable pair of a selected member's name and optional image URL; the parcel holds name then
 * imageUrl, and the creator reads them in that order.
 */
package com.obderen.arch.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatGroupSelectedModel(
    val name: String,
    val imageUrl: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(name)
        this.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGroupSelectedModel> = object : Parcelable.Creator<ChatGroupSelectedModel> {
            // Name is asserted non-null on read, while a null imageUrl survives the round trip.
            override fun createFromParcel(source: Parcel): ChatGroupSelectedModel = ChatGroupSelectedModel(
                source.readString()!!,
                source.readString()
            )
            override fun newArray(size: Int): Array<ChatGroupSelectedModel?> = arrayOfNulls(size)
        }
    }
}
