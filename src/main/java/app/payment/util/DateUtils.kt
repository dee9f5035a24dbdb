/*
 * Formats a date as fourteen digits, from year down to second.
 */
package app.payment.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun formatDate(date: Date): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date)
}
