package util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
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

    /** Creates the notification channel the call and message notifications post to. */
    fun setUp(context: Context, notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.default_notification_channel_id)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.voip_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun startService(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
    }
}
