/*
 * Builds the app's call, message and missed-call notifications and either posts them through
 * NotificationManagerCompat or attaches them to a caller-supplied Service with startForeground.
 * Each kind has a fixed id: 1 for the service status, 7 for outgoing and ongoing calls, 3 for
 * incoming calls, 2 for missed calls and 403 for plain messages, while incoming messages get ids
 * derived from the sender's phone number. On Android 12 (S) and later the CallNotifications
 * builders are used, below that CompatCallNotifications. Constructing an instance cancels every
 * notification this app has posted, so create it before posting anything.
 */
package app.callnotifications

import util.CallServiceLauncher
import app.locale.ResourceHelper
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.call.notification.CallNotifications
import app.call.notification.CompatCallNotifications
import app.dialog2.CallAction
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.dashboard.DashboardActivity
import com.obderen.common.notifications.NotificationIntentService
import contact.ContactDetail
import java.util.Locale

/**
 * The stored context is used for builders, resources and the manager; the Service passed to the
 * foreground methods is a separate argument.
 */
class CallNotifier(private val context: Context) {

    // Notification ids are shared by all instances
    companion object {
        /**
         * Set to the posted id at the end of each showNotification call; read only by that
         * method's comparison.
         */
        private var lastNotificationId : Int = 0
        /**
         * Also written by displayIncomingMessageNotification, but showNotification overwrites it
         * with the mapped id before posting.
         */
        private var currentNotificationId : Int = 8
    }

    /**
     * Created on first access, which is the init block, so the manager exists from construction
     * onward.
     */
    private val notificationManager = lazy { NotificationManagerCompat.from(context) }

    private val getNotificationManager: NotificationManagerCompat get() = notificationManager.value

    /**
     * Passed unchanged to every CallNotifications and CompatCallNotifications builder; nothing in
     * this class reassigns it.
     */
    private var priority: Int = 5
    private var importance  : Int = NotificationManager.IMPORTANCE_DEFAULT

    /**
     * Both branches post under notificationId, so a second notification with the same id replaces
     * the first one rather than adding another.
     */
    private fun showNotification(notificationId: Int, notification: Notification) {
        currentNotificationId = notificationId

        if(currentNotificationId == lastNotificationId){
            getNotificationManager.notify(lastNotificationId, notification)
        }else{
            getNotificationManager.notify(currentNotificationId, notification)
        }

        lastNotificationId = currentNotificationId
    }

    fun cancel(notificationId: Int) {
        getNotificationManager.cancel(notificationId)
    }

    fun cancelAll() {
        getNotificationManager.cancelAll()
    }

    // Keeps per-sender message ids off the fixed ids 1, 2, 3, 7 and 403.
    private fun messageNotificationId(id: Int): Int =
        if (id == 1 || id == 2 || id == 3 || id == 7 || id == 403) -id else id

    /**
     * Clears anything this app left posted before CallServiceLauncher is given the same manager.
     */
    init {
        getNotificationManager.cancelAll()
        CallServiceLauncher.setUp(context, getNotificationManager)
    }

    /**
     * Builds a status notification on the call channel, picks text, icon and color by matching
     * action, and makes serviceContext a foreground service under id 1. For example, the logged-in
     * action with username "alice" gives "alice" followed by the logged_in string, in grey.
     */
    fun startForegroundCallService(serviceContext: Context, isSilent: Boolean, action: String, icon: Int){

        // Each call reuses id 1, so a new status replaces the previous one in place.
        val NOTIFICATION_ID = 1
        val notificationIntent = Intent(this.context, DashboardActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE gives the explicit mutability Android 12 requires.
        val pendingIntent = PendingIntent.getActivity(this.context, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Visibility 1 is VISIBILITY_PUBLIC, and "service" is the standard service category.
        val notification = NotificationCompat.Builder(context, ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.notification_call_channel_id))
            .setContentTitle(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.app_name))
            .setContentText(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.subtitle_text_view))
            .setSmallIcon(icon)
            .setStyle(NotificationCompat.BigTextStyle())
            .setCategory("service")
            .setVisibility(1)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.greyIconColor))


        // When the preference is absent, the literal default "sip_username" ends up in the
        // notification text.
        var smileServiceUsername : String? = SmilePreferences.getInstance().getString("sip_username", "sip_username")

        // Actions are compared as strings and the first match wins; "ongoing_call" is compared as
        // a literal.
        if(action == CallAction.reconnectingAction()){
            notification.setContentText("$smileServiceUsername ${ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.reconnecting)}")
            notification.setSmallIcon(icon)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.bt_color))
        }else if(action == CallAction.loggedInAction()){
            notification.setContentText("$smileServiceUsername ${ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.logged_in)}")
            notification.setSmallIcon(icon)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.greyIconColor))
        }else if(action == CallAction.lostConnectionAction()){
            notification.setContentText(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.lost_connection))
            notification.setSmallIcon(icon)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.red_icon_tint))
        }else if(action == CallAction.messageSentAction()){
            notification.setContentText(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.message_sent))
            notification.setSmallIcon(icon)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.greyIconColor))
        }
        else if(action == "ongoing_call"){
            notification.setContentText(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.ongoing_call))
            notification.setSmallIcon(com.smile.ui.dashboard.R.mipmap.call_mini)
            // The chronometer counts up from the setWhen time, which is the moment this
            // notification was built.
            notification.setUsesChronometer(true)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.bt_color))
        }else if(action == CallAction.outgoingCallAction()){
            BitmapFactory.decodeResource(context.resources, com.smile.ui.dashboard.R.mipmap.call_answer_white)
            // The username fills the template's format placeholder.
            val text = String.format(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.out_call_notifications_information), smileServiceUsername)
            notification.setContentText(text)
            notification.setSmallIcon(icon)
            notification.setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.red_icon_tint))
        }
        else {
            notification.setContentText(ResourceHelper.getString(context, 2131952578))
            notification.setSmallIcon(icon)
        }

        // Any exception, including a failed cast when serviceContext is not a Service, is caught
        // and dropped silently.
        try {
            (serviceContext as Service).startForeground(NOTIFICATION_ID, notification.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the outgoing-call notification as foreground id 7. On S and later the outer try also
     * absorbs builder failures; on older versions a builder exception reaches the caller.
     */
    fun displayCallNotification(contact: ContactDetail, serviceContext: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                var builder = CallNotifications.buildOutgoingCallNotification(context, contact, priority)
                try {
                    (serviceContext as Service).startForeground(7, builder.build())
                    // elapsedRealtime is monotonic, so the stored start time ignores wall-clock
                    // changes; it is recorded only when startForeground succeeds.
                    CallAction.setCallStartTime(SystemClock.elapsedRealtime())
                } catch (e: Exception) {
                    Log.d("TAG", "displayCallNotification: ${e.message}")
                }
            } catch (e: Exception) {
            }
        } else {
            var builder = CompatCallNotifications.buildOutgoingCallNotification(context, contact, priority)
            try {
                (serviceContext as Service).startForeground(7, builder.build())
                CallAction.setCallStartTime(SystemClock.elapsedRealtime())
            } catch (e: Exception) {
                Log.d("TAG", "displayCallNotification: ${e.message}")
            }
        }

    }

    /**
     * Reuses foreground id 7 with the ongoing-call layout, so it replaces any outgoing-call
     * notification. Builder exceptions are not caught on either branch.
     */
    fun displayIncomingCallNotification(contact: ContactDetail, serviceContext: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var builder = CallNotifications.buildOngoingCallNotification(context, contact, priority)
            try {
                (serviceContext as Service).startForeground(7, builder.build())
                CallAction.setCallStartTime(SystemClock.elapsedRealtime())
            } catch (e: Exception) {
                Log.d("TAG", "displayCallNotification: ${e.message}")
            }
        } else {
            var builder = CompatCallNotifications.buildOngoingCallNotification(context, contact, priority)
            try {
                (serviceContext as Service).startForeground(7, builder.build())
                CallAction.setCallStartTime(SystemClock.elapsedRealtime())
            } catch (e: Exception) {
                Log.d("TAG", "displayCallNotification: ${e.message}")
            }
        }
    }


    /**
     * Posts the incoming-call notification under id 3 as a normal notification, not a foreground
     * one. Only the S and later builder receives the manufacturer name.
     */
    fun displayCallNotificationForManufacturer(isSilent: Boolean, contact: ContactDetail) {

        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var builder = CallNotifications.buildIncomingCallNotification(context, contact, priority, manufacturer)
            try {
                getNotificationManager.notify(3, builder.build())
            } catch (e: Exception) {

            }
        } else {
            var builder = CompatCallNotifications.buildIncomingCallNotification(context, contact, priority)
            try {
                getNotificationManager.notify(3, builder.build())
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Posts one notification per sender, keyed by digits of the primary phone number. For
     * "5551234" (7 characters) the id is 5551234; for "+15551234567" (12 characters) substring(6)
     * gives "234567", so the id is 234567.
     */
    fun displayIncomingMessageNotification(contact: ContactDetail, message: String, imageHeader: Int = 0) {

        // Here the builder call sits outside the try, so its exceptions propagate; on the
        // older-version branch they are caught and logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var builder =
                CallNotifications.buildMessageNotification(imageHeader, context, contact, message)
            try {
                val notification = builder.build()
                val notificationId: Int

                // Numbers shorter than 8 characters are parsed whole. Non-digits, or a suffix too
                // long for Int, throw NumberFormatException, which is logged, and nothing is
                // posted.
                if(contact.primaryPhoneNumber.length < 8){
                    notificationId = Integer.parseInt(contact.primaryPhoneNumber)
                    currentNotificationId = notificationId

                }else{
                    notificationId = Integer.parseInt(contact.primaryPhoneNumber.substring(6))
                    currentNotificationId = notificationId
                }

                // A parsed id equal to a fixed id is negated, so "403" posts as -403 and leaves
                // the plain message notification alone.
                showNotification(messageNotificationId(notificationId), notification)

            } catch (e: Exception) {
                Log.d("TAG", "displayIncomingMessageNotification: ${e.message}")
            }
        } else {
            try {
                var builder =
                    CompatCallNotifications.buildMessageNotification(imageHeader, context, contact, message)
                val notification = builder.build()

                val notificationId: Int
                if(contact.primaryPhoneNumber.length < 8){
                    notificationId = Integer.parseInt(contact.primaryPhoneNumber)
                    currentNotificationId = notificationId

                }else{
                    notificationId = Integer.parseInt(contact.primaryPhoneNumber.substring(6))
                    currentNotificationId = notificationId
                }

                // Same derivation and mapping as the S branch, so a sender keeps the same id on
                // every Android version.
                showNotification(messageNotificationId(notificationId), notification)


            } catch (e: Exception) {
                Log.d("TAG", "displayIncomingMessageNotification: ${e.message}")
            }
        }

    }


    /**
     * Every call uses id 403, so a new message replaces the previous one whichever contact sent
     * it. Auto-cancel removes it when tapped.
     */
    fun displayMessageNotification(contact: ContactDetail, message: String) {

        val notification = NotificationCompat.Builder(context, ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.notification_messages_channel_id))
            .setContentTitle(contact.name)
            .setContentText(message)
            .setSmallIcon(com.smile.ui.dashboard.R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setVisibility(1)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setWhen(System.currentTimeMillis())
            .setCategory("msg")
            .setShowWhen(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(ContextCompat.getColor(context, com.smile.ui.dashboard.R.color.yellow_btn_color))
            .build()

        getNotificationManager.notify(403, notification)
    }

    /**
     * number is the missed-call count; it picks the text and is also set as the notification's
     * count.
     */
    fun displayMissedCallNotification(isSilent: Boolean, contact: ContactDetail, number: Int) {

        val intent = Intent(context, NotificationIntentService::class.java)
        intent.action = "MISSED CALL"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        var description = ""
        // With number 3, the plural template is filled with 3; with 1 or less, the singular
        // template is filled with the contact's name instead.
        if (number > 1) {
            description = String.format(
                ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.you_have_x_missed_calls),
                number
            )
        } else {
            description = String.format(
                ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.you_have_x_missed_call),
                contact.name
            )
        }

        val notification = NotificationCompat.Builder(context, ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.notification_missed_call_channel_id))
            .setContentTitle(ResourceHelper.getString(context, com.smile.ui.dashboard.R.string.missed_call))
            .setContentText(description)
            .setSmallIcon(com.smile.ui.dashboard.R.mipmap.missed_call)
            .setAutoCancel(true)
            .setVisibility(1)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setNumber(number)
            .setContentIntent(PendingIntent.getBroadcast(
                context,
                0,
                intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ))
            .setColor(ContextCompat.getColor(context, app.style.R.color.red_color))

        try {
            // Fixed id 2 means each new count replaces the earlier missed-call notification; post
            // failures are swallowed.
            getNotificationManager.notify(2, notification.build())
        } catch (e: Exception) {

        }
    }

}
