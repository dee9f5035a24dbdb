package contact

import java.io.Serializable

/**
 * A contact as the screens show it: name, primary number, e-mail, web site, avatar bytes and the
 * row id it was read with.
 */
data class ContactDetail(
    var name: String = "",
    var primaryPhoneNumber: String = "",
    var emailAddress: String = "",
    var webSite: String = "",
    var avatar: ByteArray = ByteArray(0),
    var id: Int = 0
) : Serializable {

    /** List-row flags: whether this row starts a new first letter; the company the edit screen keeps. */
    class ContactMetaData(var isShowIndexChar: Boolean = false, var phone: String = "") : Serializable {
        /** The recent-calls list marks the first call of each day under this name; its rows show the date there. */
        var showDate: Boolean
            get() = isShowIndexChar
            set(value) { isShowIndexChar = value }
    }

    var metadata = ContactMetaData()

    val itemState: ContactMetaData get() = metadata

    var showIndexChar: Boolean
        get() = metadata.isShowIndexChar
        set(value) { metadata.isShowIndexChar = value }

    /** The first letter of the name, shown over the first contact of each letter. */
    val indexChar: String
        get() = name.take(1).uppercase()

    /** The initials shown in place of a missing avatar ("Anna Bell" -> "AB"). */
    val sectionKey: String
        get() = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }

    fun hasAvatar(): Boolean = avatar.isNotEmpty()
}
