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
}
