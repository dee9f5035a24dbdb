/*
 * Date and time helpers that format timestamps and "yyyy-MM-dd" strings into display text. The
 * relative-day helpers parse the date, then compare its day, month and year with the current
 * calendar to choose a TODAY, YESTERDAY or month label from ResourceHelper. Pattern-based helpers
 * use the US locale so month names and digits don't change with the device language; the
 * relative-day helpers parse in the device default locale instead. Unparseable input is handled
 * differently per method: "NA", an empty string, or a ParseException to the caller.
 */
package app.dialog2

import app.locale.ResourceHelper
import com.smile.R
import com.smile.main.SmileApp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    @JvmStatic
    fun getUsLocale(): Locale {
        return Locale.US
    }

    @JvmStatic
    fun formatTimestamp(timestamp: Long, dateFormat: String): String {
        val simpleDateFormat = SimpleDateFormat(dateFormat, getUsLocale())
        val date = Date(timestamp)
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun convertDateFormat(inputDate: String, inputFormat: String, outputFormat: String): String {
        var formattedDate: String
        try {
            val inputSimpleDateFormat = SimpleDateFormat(inputFormat, getUsLocale())
            val outputSimpleDateFormat = SimpleDateFormat(outputFormat, getUsLocale())
            formattedDate = outputSimpleDateFormat.format(inputSimpleDateFormat.parse(inputDate))
        } catch (e: Exception) {
            formattedDate = "NA"
        }
        return formattedDate
    }

    /**
     * With UTC and no date fields, a duration in milliseconds prints as a clock reading: 3723000
     * ms gives "01:03:43". HH wraps after 24 hours.
     */
    fun formatElapsedTime(timestamp: Long): String {
        val formatter = SimpleDateFormat("HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(timestamp)
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun formatRelativeDay(logDate: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(logDate)
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.time
        val now = Calendar.getInstance()
        // Same day, month and year in the default time zone means today.
        if (now[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH] &&
            now[Calendar.MONTH] == cal[Calendar.MONTH] &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        )
            return ResourceHelper.getString(SmileApp.appContext, R.string.TODAY)
        // Yesterday is only matched within the same month: day 15 versus day 14 qualifies, but day
        // 1 versus the last day of the previous month falls through and the raw string is
        // returned.
        if (now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH] == 1 &&
            now[Calendar.MONTH] == cal[Calendar.MONTH] &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        )
            return ResourceHelper.getString(SmileApp.appContext, R.string.YESTERDAY)
        return logDate
    }

    /**
     * Unlike formatDayOrDate, a string that won't parse is not caught, so the ParseException
     * reaches the caller.
     */
    @JvmStatic
    fun formatDateLabel(logDate: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(logDate)
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.time
        val now = Calendar.getInstance()
        if (now[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH] &&
            now[Calendar.MONTH] == cal[Calendar.MONTH] &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        )
            return ResourceHelper.getString(SmileApp.appContext, R.string.TODAY_LABEL)
        if (now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH] == 1 &&
            now[Calendar.MONTH] == cal[Calendar.MONTH] &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        )
            return ResourceHelper.getString(SmileApp.appContext, R.string.YESTERDAY_LABEL)
        // Dates two or more days earlier in the current month map to THIS_MONTH, the previous
        // month of the same year maps to LAST_MONTH, and anything else, including future dates or
        // an earlier year, yields an empty string.
        return if (now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH] in 2..Int.MAX_VALUE &&
            now[Calendar.MONTH] == cal[Calendar.MONTH] &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        ) {
            ResourceHelper.getString(SmileApp.appContext, R.string.THIS_MONTH)
        } else if (now[Calendar.MONTH] - cal[Calendar.MONTH] == 1 &&
            now[Calendar.YEAR] == cal[Calendar.YEAR]
        ) {
            ResourceHelper.getString(SmileApp.appContext, R.string.LAST_MONTH)
        } else {
            ""
        }
    }

    @JvmStatic
    fun formatDayOrDate(logDate: String): String {
        var strDate = ""
        try {

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.parse(logDate)
            val cal = Calendar.getInstance()
            cal.timeInMillis = date.time

            val now = Calendar.getInstance()
            strDate = when {
                now[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH] &&
                        now[Calendar.MONTH] == cal[Calendar.MONTH] &&
                        now[Calendar.YEAR] == cal[Calendar.YEAR] ->
                    ResourceHelper.getString(SmileApp.appContext, R.string.TODAY_LABEL)

                now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH] == 1 &&
                        now[Calendar.MONTH] == cal[Calendar.MONTH] &&
                        now[Calendar.YEAR] == cal[Calendar.YEAR] ->
                    ResourceHelper.getString(SmileApp.appContext, R.string.YESTERDAY_LABEL)

                else -> {
                    // Parsing and re-formatting with the same pattern gives a normalised
                    // "yyyy-MM-dd", so "2024-3-5" comes back with zero-padded fields.
                    sdf.format(sdf.parse(logDate))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strDate
    }

    @JvmStatic
    fun getMonthAbbrev(logDate: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", getUsLocale())
        val date = sdf.parse(logDate)
        val abbrevSdf = SimpleDateFormat("MMM", getUsLocale())
        // "MMM" in the US locale gives a three-letter English month such as "Jan".
        return abbrevSdf.format(date)
    }

    @JvmStatic
    fun getDayOfMonth(logDate: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", getUsLocale())
        val date = sdf.parse(logDate)
        val dayFormat = SimpleDateFormat("dd", getUsLocale())
        // "dd" pads to two digits, so the fifth day gives "05".
        return dayFormat.format(date)
    }

    fun currentDateTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    fun formatTime12h(logTime: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = sdf.parse(logTime)

        val abbrevSdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        val formattedTime  = abbrevSdf.format(date)
        // Some locales print the marker in lower case, so it is upper-cased; "yyyy-MM-dd 13:05:00"
        // becomes "1:05 PM".
        val finalTime = formattedTime.replace("am","AM").replace("pm","PM")
        return finalTime
    }


}
