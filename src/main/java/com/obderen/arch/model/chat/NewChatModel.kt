/*
 * Parcelable contact entry filtered by the new-chat search, holding name, phone number, invite and
 * index-letter flags and an optional image URL.
 */
package com.obderen.arch.model.chat

import android.os.Parcel
import android.os.Parcelable

data class NewChatModel(
    var name: String = "",
    var phoneNumber: String = "0",
    var shouldInvite: Boolean = false,
    var isShowIndexChar: Boolean = false,
    var imageUrl: String? = null
) : Parcelable {

    /**
     * Gives false for both a null and an empty imageUrl, so callers always get a plain Boolean.
     */
    fun hasImageUrl() = !imageUrl.isNullOrEmpty()

    override fun describeContents() = 0

    /**
     * The field order here, with booleans as 1 or 0, must mirror createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(name)
        this?.writeString(phoneNumber)
        this?.writeInt((if (shouldInvite) 1 else 0))
        this?.writeInt((if (isShowIndexChar) 1 else 0))
        this.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewChatModel> = object : Parcelable.Creator<NewChatModel> {
            // Reads in write order; any nonzero int counts as true.
            override fun createFromParcel(source: Parcel): NewChatModel = NewChatModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()
            )
            override fun newArray(size: Int): Array<NewChatModel?> = arrayOfNulls(size)
        }
    }
}
