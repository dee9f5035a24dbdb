package util

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.smile.R
import telephony.PhoneStateMonitor

/** Starts the SIP service and answers the permission and phone-state questions of the call code. */
object CallServiceLauncher {

    private val callPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasAllPermissions(context: Context): Boolean = callPermissions.all { hasPermission(context, it) }

    /** A monitor of the cellular call state, listening from now on. */
    fun createListener(telephonyManager: TelephonyManager): PhoneStateMonitor {
        val monitor = PhoneStateMonitor(telephonyManager.callState)
        telephonyManager.listen(monitor, PhoneStateListener.LISTEN_CALL_STATE)
        return monitor
    }

    /** Creates the notification channels the service, call, message and missed-call notifications post to. */
    fun setUp(context: Context, notificationManager: NotificationManagerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.default_notification_channel_id)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.voip_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
            for (id in intArrayOf(R.string.notification_call_channel_id, R.string.notification_messages_channel_id, R.string.notification_missed_call_channel_id, R.string.call_channel_name, R.string.msg_channel_name)) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(context.getString(id), context.getString(id), NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
    }

    /** Lets the call screen keep the display on while it shows. */
    fun prepareWindow(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Shows the call screen over the lock screen. */
    fun setShowWhenLocked(activity: Activity, show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) activity.setShowWhenLocked(show)
        else if (show) activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }

    /** Wakes the display when the call screen opens. */
    fun setTurnScreenOn(activity: Activity, turnOn: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) activity.setTurnScreenOn(turnOn)
        else if (turnOn) activity.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    fun startService(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
    }
}
