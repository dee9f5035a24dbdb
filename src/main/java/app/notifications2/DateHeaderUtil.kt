/*
 * Turns a timestamp string into a two-line date label inside a LinearLayout whose first two
 * children are TextViews. setDateLabels parses the text, compares its calendar day with today's,
 * and writes either the time of day or the day and month abbreviation into those views.
 */
package app.notifications2

import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHeaderUtil {

    /**
     * Sets the date labels in a LinearLayout.
     *
     * @param linearLayout The LinearLayout to set the date labels in.
     * @param dateString The date string to format.
     */
    @JvmStatic
    fun setDateLabels(linearLayout: LinearLayout, dateString: String) {
        // Nothing is parsed or written when the layout has no children.
        if (linearLayout.childCount > 0) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date: Date = dateFormat.parse(dateString)

            val calendar = Calendar.getInstance()
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            val currentMonth = calendar[Calendar.MONTH] + 1
            val currentYear = calendar[Calendar.YEAR]

            // Today's fields must be read before the calendar is moved to the parsed date, because
            // one Calendar instance serves both.
            calendar.time = date
            val notificationDay = calendar[Calendar.DAY_OF_MONTH]
            val notificationMonth = calendar[Calendar.MONTH] + 1
            val notificationYear = calendar[Calendar.YEAR]

            val hour = SimpleDateFormat("HH.mm", Locale.getDefault()).format(date)
            val month = SimpleDateFormat("MMM ", Locale.getDefault()).format(date)
            val day = SimpleDateFormat("dd ", Locale.getDefault()).format(date)

            val titleTextView = linearLayout.getChildAt(0) as TextView
            val subtitleTextView = linearLayout.getChildAt(1) as TextView

            // Day, month and year are compared.
            if (currentDay == notificationDay && currentMonth == notificationMonth &&
                currentYear == notificationYear) {
                // On the same day, a time of 14:05:00 shows "14.05" over "Hour"; otherwise day 7
                // shows "07 " over the locale's short month name.
                titleTextView.text = hour
                subtitleTextView.text = "Hour"
            } else {
                titleTextView.text = day
                subtitleTextView.text = month
            }
        }
    }
}
