/*
 * Parcelable inbox entry with name, message text, date string and optional image URL, written and
 * read in that field order.
 */
package com.obderen.arch.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatInboxModel(
    var name: String = "",
    var message: String = "",
    var date: String = "",
    var imageUrl: String? = null
) : Parcelable {

    /**
     * Returns a nullable Boolean: null when imageUrl is null, false when it is empty, true
     * otherwise.
     */
    fun hasImageUrl() = imageUrl?.isNotEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(name)
        this?.writeString(message)
        this?.writeString(date)
        this.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatInboxModel> = object : Parcelable.Creator<ChatInboxModel> {
            // The first three strings are asserted non-null; only imageUrl may come back null.
            override fun createFromParcel(source: Parcel): ChatInboxModel = ChatInboxModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )
            override fun newArray(size: Int): Array<ChatInboxModel?> = arrayOfNulls(size)
        }
    }
}
