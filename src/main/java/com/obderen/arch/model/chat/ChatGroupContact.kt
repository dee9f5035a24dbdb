/*
 * Parcelable contact for building a group chat, with name, phone number, invite and index-letter
 * flags and an optional image URL. Writing and reading walk the fields in one fixed order, so both
 * must change together.
 */
package com.obderen.arch.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatGroupContact(
    var name: String = "",
    var phoneNumber: String = "0",
    var shouldInvite: Boolean = false,
    var isShowIndexChar: Boolean = false,
    var imageUrl: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, and imageUrl goes last and may be null.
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
        val CREATOR: Parcelable.Creator<ChatGroupContact> = object : Parcelable.Creator<ChatGroupContact> {
            // Reads in write order; any nonzero int counts as true, and only imageUrl may come
            // back null.
            override fun createFromParcel(source: Parcel): ChatGroupContact = ChatGroupContact(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()
            )
            override fun newArray(size: Int): Array<ChatGroupContact?> = arrayOfNulls(size)
        }
    }
}
