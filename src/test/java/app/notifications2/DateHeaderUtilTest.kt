/*
 * Checks the two labels that DateHeaderUtil.setDateLabels writes into the first two TextViews of a
 * layout. A time from today gives the hour as HH.mm and the word Hour; another day gives the day
 * and the month, each with a trailing space.
 */
package app.notifications2

import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DateHeaderUtilTest {

    /**
     * Builds a layout with exactly two TextViews, the children setDateLabels fills, and returns
     * their texts as a pair.
     */
    private fun labels(dateString: String): Pair<String, String> {
        val context = RuntimeEnvironment.getApplication()
        val layout = LinearLayout(context)
        layout.addView(TextView(context))
        layout.addView(TextView(context))
        DateHeaderUtil.setDateLabels(layout, dateString)
        return (layout.getChildAt(0) as TextView).text.toString() to (layout.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun todayShowsTheHourAndAnOtherDayShowsDayAndMonth() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 5) }
        assertEquals("14.05" to "Hour", labels(format.format(today.time)))

        // Moves ten days back after the 15th and ten forward otherwise, e.g. the 20th gives the
        // 10th and the 3rd gives the 13th, so the date is never today and stays in the same month.
        val other = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, if (get(Calendar.DAY_OF_MONTH) > 15) -10 else 10) }
        val expectedDay = SimpleDateFormat("dd ", Locale.getDefault()).format(other.time)
        val expectedMonth = SimpleDateFormat("MMM ", Locale.getDefault()).format(other.time)
        assertEquals(expectedDay to expectedMonth, labels(format.format(other.time)))
    }
}
