package app.dialog2

import android.content.Context
import android.widget.EditText

/** Checks on form input and on the customer's groups. */
object InputValidator {
    @JvmStatic
    fun isEmpty(editText: EditText): Boolean = editText.text.toString().trim().isEmpty()

    /** A customer whose token carries a staff group gets the staff bundles. */
    @JvmStatic
    fun hasStaffRole(context: Context, groups: List<String>): Boolean = groups.any { it.contains("staff", ignoreCase = true) }

    /** A password of at least 8 characters with a letter and a digit. */
    @JvmStatic
    fun isValidPassword(editText: EditText): Boolean = editText.text.toString().let { p ->
        p.length >= 8 && p.any { it.isLetter() } && p.any { it.isDigit() }
    }

    /** Both fields hold the same text. */
    @JvmStatic
    fun matches(editText: EditText, other: EditText): Boolean = editText.text.toString() == other.text.toString()

    /** A phone number the network can serve: digits only (spaces, dashes and a leading + aside), 7 to 15 of them. */
    @JvmStatic
    fun isNumberRegistered(number: String): Boolean = number.replace(Regex("[\\s-]"), "").matches(Regex("\\+?\\d{7,15}"))
}
