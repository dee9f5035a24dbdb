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
) : Serializable
