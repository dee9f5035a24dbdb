/*
 * Writes a timestamp into a TextView as dd/MM/yyyy text, clearing the view first so a null date
 * leaves it blank.
 */
package app.account.ui

import android.widget.TextView
import app.dialog2.DateUtils

abstract class DateTextUtils {
    companion object {
        @JvmStatic
        fun bindDate(view: TextView, date: Long?) {
            view.text = ""

            date?.let {
                val dateString = DateUtils.formatTimestamp(it, "dd/MM/yyyy")
                view.text = dateString
            }
        }
    }
}
