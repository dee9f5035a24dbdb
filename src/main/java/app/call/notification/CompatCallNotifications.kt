/*
 * Builds NotificationCompat versions of the message and call notifications, using action buttons
 * and a decorated custom view instead of the platform call style. Each public builder assembles
 * its PendingIntents through the private helpers and returns a builder for the caller to build and
 * post. The message tap and the outgoing and active call taps send broadcasts to
 * NotificationIntentService, with an action string naming the event and the contact under
 * "remote_contact". Only the incoming call's fullscreen intent opens CallActivity. PendingIntents
 * that share request code, target and action are one object, and FLAG_UPDATE_CURRENT refreshes
 * their extras with the latest contact.
 */
package app.call.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.avatar.AvatarProcessor
import app.dialog2.CallAction
import com.obderen.R
import com.obderen.common.notifications.NotificationIntentService
import com.obderen.ui.callService.CallActivity
import contact.ContactDetail

/**
 * Call and message notifications built with NotificationCompat.
 */

abstract class CompatCallNotifications {
    /**
     * Builders are called on the class through this companion, and none keeps state between calls.
     */
    companion object CompatFactory {

        /**
         * Incoming-call fullscreen intent, tagged "AudioCall", at request code 0. Every call
         * returns the one PendingIntent, carrying the contact from the latest call.
         */
        private fun createAudioCallIntent(context: Context, contact: ContactDetail): PendingIntent {
            val audioCallIntent = Intent(context, CallActivity::class.java)
            audioCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            audioCallIntent.putExtra(CallAction.extraKey(), "AudioCall")
            audioCallIntent.putExtra("remote_contact", contact)

            return PendingIntent.getActivity(context, 0, audioCallIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Each contact's message notifications share one broadcast, keyed by phone number.
         * FLAG_UPDATE_CURRENT leaves it carrying that contact's latest details.
         */
        private fun createMessageIntent(context: Context, contact: ContactDetail): PendingIntent {
            val messageIntent = Intent(context, NotificationIntentService::class.java)
            // The INCOMING MESSAGE action keeps this broadcast apart from the call broadcasts that
            // target the same receiver.
            messageIntent.action = "INCOMING MESSAGE"
            messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            messageIntent.putExtra("remote_contact", contact)

            return PendingIntent.getBroadcast(context, contact.primaryPhoneNumber.hashCode(), messageIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Tap target for both the outgoing and the active call notifications. It is a broadcast
         * with action "ONGOING CALL" and the "ongoing_call" call-action extra at request code 0.
         * Both notifications therefore share one PendingIntent, whose extras follow the last
         * build.
         */
        private fun createOngoingCallIntent(context: Context, contact: ContactDetail): PendingIntent {
            val contentIntent = Intent(context, NotificationIntentService::class.java)
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            contentIntent.putExtra(CallAction.extraKey(), "ongoing_call")
            contentIntent.action = "ONGOING CALL"
            contentIntent.putExtra("remote_contact", contact)
            return PendingIntent.getBroadcast(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Same heads-up layout as the platform variant: name, primary number, and a circular
         * avatar set only when contact.avatar is non-empty.
         */
        private fun buildCallRemoteViews(context: Context, contact: ContactDetail): RemoteViews {
            val notificationLayout = RemoteViews(context.packageName, R.layout.notify_incoming_layout)

            notificationLayout.setTextViewText(R.id.lblDestMainLabel, contact.name)
            notificationLayout.setTextViewText(R.id.lblDestSubLabel, contact.primaryPhoneNumber)

            if(contact.avatar.isNotEmpty()){
                val avatar = AvatarProcessor.get(contact.avatar, context)
                val circle = AvatarProcessor.toCircle(avatar)
                notificationLayout.setImageViewBitmap(R.id.imgDestPhoto, circle)
            }

            return notificationLayout
        }


        /**
         * Reject button that broadcasts "REJECT CALL" with NOTIFICATION_ID fixed at 3.
         * notificationId only supplies the request code.
         */
        private fun buildRejectAction(context: Context, notificationId: Int, contact: ContactDetail): NotificationCompat.Action {
            val rejectIntent = Intent(context, NotificationIntentService::class.java)
            rejectIntent.action = "REJECT CALL"
            rejectIntent.putExtra("NOTIFICATION_ID", 3)
            rejectIntent.putExtra("remote_contact", contact)

            val rejectPendingIntent = PendingIntent.getBroadcast(context, notificationId, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            return NotificationCompat.Action.Builder(null, context.getString(R.string.reject), rejectPendingIntent).build()
        }

        /**
         * Answer button that broadcasts "ANSWER_CALL" and passes notificationId itself as
         * NOTIFICATION_ID. Answer and reject share the request code but differ in action, so they
         * remain separate PendingIntents.
         */
        private fun buildAnswerAction(context: Context, notificationId: Int, contact: ContactDetail): NotificationCompat.Action {
            val rejectIntent = Intent(context, NotificationIntentService::class.java)
            rejectIntent.action = "ANSWER_CALL"
            rejectIntent.putExtra("NOTIFICATION_ID", notificationId)
            rejectIntent.putExtra("remote_contact", contact)

            val rejectPendingIntent = PendingIntent.getBroadcast(context, notificationId, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            return NotificationCompat.Action.Builder(null, context.getString(R.string.answer), rejectPendingIntent).build()
        }

        /**
         * Hang-up button for the outgoing call, labelled from R.string.reject. It broadcasts
         * "TERMINATE CALL" with NOTIFICATION_ID 7. buildTerminateAction builds the same intent, so
         * equal request codes give one PendingIntent.
         */
        private fun buildHangUpAction(contact: ContactDetail, context: Context, requestCode: Int): NotificationCompat.Action {
            val terminate = Intent(context, NotificationIntentService::class.java)
            terminate.action = "TERMINATE CALL"
            terminate.putExtra("NOTIFICATION_ID", 7)
            terminate.putExtra("remote_contact", contact)

            val terminatePendingIntent = PendingIntent.getBroadcast(context, requestCode, terminate, PendingIntent.FLAG_UPDATE_CURRENT)
            return NotificationCompat.Action.Builder(null, context.getString(R.string.reject), terminatePendingIntent).build()
        }

        /**
         * Hang-up button for the active call, matched the same way as buildHangUpAction.
         */
        private fun buildTerminateAction(contact: ContactDetail, context: Context, requestCode: Int): NotificationCompat.Action {

            val terminate = Intent(context, NotificationIntentService::class.java)
            terminate.action = "TERMINATE CALL"
            terminate.putExtra("NOTIFICATION_ID", 7)
            terminate.putExtra("remote_contact", contact)

            val terminatePendingIntent = PendingIntent.getBroadcast(context, requestCode, terminate, PendingIntent.FLAG_UPDATE_CURRENT)
            return NotificationCompat.Action.Builder(null, context.getString(R.string.reject), terminatePendingIntent).build()
        }

        /**
         * Uses the same text rule as the platform variant. A count above 1, for example 4, swaps
         * the message for the message_notification format filled with the count and the primary
         * number; otherwise the message shows as is. The tap delivers the per-number INCOMING
         * MESSAGE broadcast instead of opening an activity.
         */
        fun buildMessageNotification(messageCount: Int, context: Context, contact: ContactDetail, message: String): NotificationCompat.Builder {
            val pendingIntent = createMessageIntent(context, contact)

            var text = message

            if(messageCount>1){
                val messageNotification = context.getString(R.string.message_notification)
                text = String.format(messageNotification, messageCount, contact.primaryPhoneNumber)
            }

            val builder = NotificationCompat.Builder(context, context.getString(R.string.msg_channel_name))
                .setContentTitle(contact.name)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_stat_sms)
                .setLargeIcon(AvatarProcessor.toCircle(AvatarProcessor.get(contact.avatar, context)))
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setNumber(messageCount)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setWhen(System.currentTimeMillis())
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setShowWhen(true)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            return builder
        }

        /**
         * Incoming-call notification built on DecoratedCustomViewStyle. The custom layout serves
         * as the heads-up view, the fullscreen intent opens CallActivity with "AudioCall", and the
         * answer and reject buttons appear in the order they are added.
         */
        fun buildIncomingCallNotification(context: Context, contact: ContactDetail, notificationId: Int): NotificationCompat.Builder {
            val audioPendingIntent = createAudioCallIntent(context, contact)
            val notificationLayout = buildCallRemoteViews(context, contact)
            val answerAction = buildAnswerAction(context, notificationId, contact)
            val rejectAction = buildRejectAction(context, notificationId, contact)

            // The channel id comes from R.string.call_channel_name. On API 26 and above, the
            // channel's importance rather than setPriority decides whether the notification shows
            // heads-up.
            return NotificationCompat.Builder(context, context.getString(R.string.call_channel_name))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.ic_stat_phone)
                .setContentTitle(contact.name)
                .setContentText("Call Incoming")
                .setCategory(Notification.CATEGORY_CALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setShowWhen(true)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.green))
                .setFullScreenIntent(audioPendingIntent, true)
                .addAction(answerAction)
                .addAction(rejectAction)
                .setColorized(true)
                .setColor(Color.WHITE)
                .setCustomHeadsUpContentView(notificationLayout)
        }

        /**
         * Outgoing-call notification with a single hang-up button, plus a body tap that sends the
         * ONGOING CALL broadcast. requestCode only keys the hang-up PendingIntent.
         */
        fun buildOutgoingCallNotification(context: Context, contact: ContactDetail, requestCode: Int): NotificationCompat.Builder {
            val intent = createOngoingCallIntent(context, contact)
            val terminatePendingIntent = buildHangUpAction(contact, context, requestCode)

            return NotificationCompat.Builder(context, context.getString(R.string.ongoing_call_name))
                .setContentTitle(contact.name)
                .setContentText("Outgoing Call")
                .setSmallIcon(R.drawable.ic_stat_phone)
                .setLargeIcon(AvatarProcessor.toCircle(AvatarProcessor.get(contact.avatar, context)))
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_CALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .addAction(terminatePendingIntent)
                .setContentIntent(intent)
        }

        /**
         * Active-call notification, identical to the outgoing one apart from its text and
         * setUsesChronometer. The chronometer counts up from the when value set at build time, so
         * rebuilding the notification, for example with another contact, restarts the displayed
         * timer from zero.
         */
        fun buildOngoingCallNotification(context: Context, contact: ContactDetail, requestCode: Int): NotificationCompat.Builder {

            val terminateAction = buildTerminateAction(contact, context, requestCode)
            val ongoingCallIntent = createOngoingCallIntent(context, contact)

            return NotificationCompat.Builder(context, context.getString(R.string.ongoing_call_name))
                .setContentTitle(contact.name)
                .setContentText("Ongoing Call")
                .setSmallIcon(R.drawable.ic_stat_phone)
                .setLargeIcon(AvatarProcessor.toCircle(AvatarProcessor.get(contact.avatar, context)))
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_CALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(true)
                .setUsesChronometer(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .addAction(terminateAction)
                .setContentIntent(ongoingCallIntent)
        }

    }
}
