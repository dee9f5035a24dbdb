package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.logging3.LogPrefs
import com.smile.logging.logscheduler.SchedulingExecutor
import java.util.Calendar

class AlarmScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val intent = Intent(context, SchedulingExecutor::class.java)
    private val pendingIntent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later reject a PendingIntent that declares no mutability flag.
            PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(context, 0, intent, 0)
        }
    /**
     * Read once at construction, so a changed preference applies only to a new instance.
     */
    private val intervalMinutes = LogPrefs.logCloseIntervalInMinutes.toInt()

    fun cancelAlarm() {
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleAlarm() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, intervalMinutes)
        // This alarm fires once, even in Doze. At 10:55 with a 15-minute interval it fires at
        // 11:10; repeating needs another call.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }
}
