/*
 * Builds the platform notifications for the call screens and for incoming messages. Each public
 * builder first creates the PendingIntents it needs through the private helpers, then returns a
 * configured builder that the caller must still build and post. Activity intents target
 * CallActivity and carry the contact under "remote_contact" plus a call-action extra. Broadcast
 * intents go to NotificationIntentService with a string action. PendingIntents are matched by
 * request code, target and action but not by extras, so helpers that reuse a request code share
 * one PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras with the latest contact. The call
 * builders use Notification.CallStyle, which needs API 31 or newer.
 */
package app.call.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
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
import com.obderen.ui.navigationDrawer.NavigationActivity
import contact.ContactDetail

/**
 * Holds no state. Every builder lives in the companion named Factory and is called on the class,
 * and each call produces fresh Intents and builders.
 */
abstract class CallNotifications {
    companion object Factory {

        /**
         * Fullscreen and tap target for incoming calls, tagged with the call action "AudioCall".
         * It uses request code 0 and a CallActivity intent with no action. That makes it match the
         * same PendingIntent as createOngoingCallIntent and createOngoingRingingIntent, because
         * extras are not part of the match. Whichever of the three ran last decides the contact
         * and call action that get delivered.
         */
        private fun createAudioCallIntent(context: Context, contact: ContactDetail): PendingIntent {
            val audioCallIntent = Intent(context, CallActivity::class.java)
            audioCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            audioCallIntent.putExtra(CallAction.extraKey(), "AudioCall")
            audioCallIntent.putExtra("remote_contact", contact)

            return PendingIntent.getActivity(context, 0, audioCallIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Opens the call history (the recents tab). The fragment extra is a resource id Int, so the
         * receiver must read it as an Int.
         */
        private fun createNavigationIntent(context: Context): PendingIntent {
            val navigationIntent = Intent(context, NavigationActivity::class.java)
            navigationIntent.putExtra("fragment_name", R.id.nav_call_distributor)
            navigationIntent.putExtra("tab_position", 1)
            // CLEAR_TOP closes any activities above an existing NavigationActivity in its task
            // before this intent is delivered to it.
            navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            return PendingIntent.getActivity(context, 0, navigationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Tap target for the active-call notification, tagged "ongoing_call". It shares its
         * PendingIntent with the other request-code-0 CallActivity helpers, so the last one built
         * sets the contact and call action.
         */
        private fun createOngoingCallIntent(context: Context, contact: ContactDetail): PendingIntent {
            val contentIntent = Intent(context, CallActivity::class.java)
            contentIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            contentIntent.putExtra(CallAction.extraKey(), "ongoing_call")
            contentIntent.putExtra("remote_contact", contact)

            return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Tap target while an outgoing call is ringing, tagged "ongoing_call_ringing". It is
         * otherwise built the same way as createOngoingCallIntent.
         */
        private fun createOngoingRingingIntent(context: Context, contact: ContactDetail): PendingIntent {
            val contentIntent = Intent(context, CallActivity::class.java)
            contentIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            contentIntent.putExtra(CallAction.extraKey(), "ongoing_call_ringing")
            contentIntent.putExtra("remote_contact", contact)
            return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Hang-up broadcast for the outgoing call style. The NOTIFICATION_ID extra is the constant
         * 7 whatever notificationId is, and notificationId only serves as the request code.
         * createTerminateCallIntent builds the same intent, so for equal request codes the two
         * return one PendingIntent.
         */
        private fun createTerminateCallBroadcast(contact: ContactDetail, context: Context, notificationId: Int): PendingIntent {
            val terminateCallIntent = Intent(context, NotificationIntentService::class.java)
            terminateCallIntent.action = "TERMINATE CALL"
            terminateCallIntent.putExtra("NOTIFICATION_ID", 7)
            terminateCallIntent.putExtra("remote_contact", contact)
            return PendingIntent.getBroadcast(context, notificationId, terminateCallIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Hang-up broadcast for the active call style. It is matched exactly as described for
         * createTerminateCallBroadcast.
         */
        private fun createTerminateCallIntent(contact: ContactDetail, context: Context, notificationId: Int): PendingIntent {
            val terminateCallIntent = Intent(context, NotificationIntentService::class.java)
            terminateCallIntent.action = "TERMINATE CALL"
            terminateCallIntent.putExtra("NOTIFICATION_ID", 7)
            terminateCallIntent.putExtra("remote_contact", contact)

            return PendingIntent.getBroadcast(context, notificationId, terminateCallIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Custom heads-up content: the contact name and primary number go into the two labels. A
         * circular avatar is set only when contact.avatar is non-empty; with an empty avatar, the
         * image view keeps whatever the layout defines.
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
         * Answer target handed to the call style. It opens CallActivity with CallAction's own
         * extra value. Request code notificationId keeps it apart from the request-code-0 helpers
         * unless notificationId is 0. buildAnswerAction builds an equal intent with the same code,
         * so both yield one PendingIntent.
         */
        private fun buildCallPendingIntent(notificationId: Int, context: Context, contact: ContactDetail): PendingIntent {
            val fullscreenIntent = Intent(context, CallActivity::class.java)
            fullscreenIntent.putExtra(CallAction.extraKey(), CallAction.extraValue())
            fullscreenIntent.putExtra("remote_contact", contact)

            return PendingIntent.getActivity(context, notificationId, fullscreenIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Decline intent for the call style: it broadcasts "REJECT CALL" with NOTIFICATION_ID
         * fixed at 3. buildRejectAction makes the same intent with the same request code, so both
         * resolve to one PendingIntent.
         */
        private fun createRejectPendingIntent(context: Context, notificationId: Int, contact: ContactDetail): PendingIntent {
            val rejectIntent = Intent(context, NotificationIntentService::class.java)
            rejectIntent.action = "REJECT CALL"
            rejectIntent.putExtra("NOTIFICATION_ID", 3)
            rejectIntent.putExtra("remote_contact", contact)
            return PendingIntent.getBroadcast(context, notificationId, rejectIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Wraps the reject broadcast in an icon-less action button labelled from R.string.reject.
         * Only the branch that adds explicit buttons uses it.
         */
        private fun buildRejectAction(context: Context, notificationId: Int, contact: ContactDetail): Notification.Action {
            val rejectIntent = Intent(context, NotificationIntentService::class.java)
            rejectIntent.action = "REJECT CALL"
            rejectIntent.putExtra("NOTIFICATION_ID", 3)
            rejectIntent.putExtra("remote_contact", contact)
            val rejectPendingIntent = PendingIntent.getBroadcast(context, notificationId, rejectIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            return Notification.Action.Builder(null, context.getString(R.string.reject), rejectPendingIntent).build()
        }

        /**
         * Answer button. It uses the same CallActivity intent and request code as
         * buildCallPendingIntent, so tapping this button and the call style's answer lead to one
         * PendingIntent.
         */
        private fun buildAnswerAction(context: Context, notificationId: Int, contact: ContactDetail): Notification.Action {
            val answerIntent = Intent(context, CallActivity::class.java)
            answerIntent.putExtra(CallAction.extraKey(), CallAction.extraValue())
            answerIntent.putExtra("remote_contact", contact)
            val answerPendingIntent = PendingIntent.getActivity(context, notificationId, answerIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            return Notification.Action.Builder(null, context.getString(R.string.answer), answerPendingIntent).build()
        }

        /**
         * Message notification whose tap opens the call-history tab. A count above 1 replaces the
         * text with the message_notification format, filled with the count and the primary number;
         * for example, a count of 3 shows that summary instead of the message. A count of 1, 0 or
         * below shows the message as is. The same text feeds both the collapsed line and
         * BigTextStyle, while setNumber carries the raw count.
         */
        fun buildMessageNotification(messageCount: Int, context: Context, contact: ContactDetail, message: String): NotificationCompat.Builder {
            val pendingIntent = createNavigationIntent(context)

            var text = message

            if(messageCount>1){
                val messageNotification = context.getString(R.string.message_notification)
                text = String.format(messageNotification, messageCount, contact.primaryPhoneNumber)
            }

            // The channel id is the text of R.string.msg_channel_name. A channel with exactly that
            // id must be registered with NotificationManager before this notification is posted.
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
         * Incoming-call notification. All PendingIntents are created before the branch. The
         * manufacturer string is compared exactly and case-sensitively. On a match, the result is
         * a plain ongoing notification with a large icon and answer and reject buttons. Otherwise
         * it is a CallStyle incoming-call notification with a custom heads-up view.
         */
        fun buildIncomingCallNotification(context: Context, contact: ContactDetail, notificationId: Int, manufacturer: String): Notification.Builder {
            // Caller identity: one branch passes it to addPerson, the other to CallStyle.
            val callerPerson = Person.Builder()
                .setName(contact.name)
                .setImportant(true)
                .build()
            val fullscreenPendingIntent = buildCallPendingIntent(notificationId, context, contact)
            val answerAction = buildAnswerAction(context, notificationId, contact)
            val rejectAction = buildRejectAction(context, notificationId, contact)
            val notificationLayout = buildCallRemoteViews(context, contact)
            val rejectPendingIntent = createRejectPendingIntent(context, notificationId, contact)
            val audioPendingIntent = createAudioCallIntent(context, contact)

            val builder: Notification.Builder = if(manufacturer == "xiaomi") {
                // Xiaomi gets a plain notification with answer and reject actions instead of the call style
                Notification.Builder(context, context.getString(R.string.call_channel_name))
                    .addPerson(callerPerson)
                    .setSmallIcon(R.drawable.ic_stat_phone)
                    .setLargeIcon(AvatarProcessor.get(contact.avatar, context))
                    .setContentTitle(contact.name)
                    .setContentText(contact.primaryPhoneNumber)
                    .setSubText("Call Incoming")
                    .setCategory(Notification.CATEGORY_CALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setShowWhen(true)
                    .setOngoing(true)
                    .setColor(ContextCompat.getColor(context, R.color.green))
                    .setFullScreenIntent(audioPendingIntent, true)
                    .setContentIntent(audioPendingIntent)
                    .setColor(Color.WHITE)
                    .addAction(answerAction)
                    .addAction(rejectAction)
            } else {
                // forIncomingCall takes the person, then the decline intent, then the answer
                // intent. So rejectPendingIntent becomes the decline button and
                // fullscreenPendingIntent the answer button, while the fullscreen intent itself is
                // the "AudioCall" activity.
                Notification.Builder(context, context.getString(R.string.call_channel_name))
                    .setStyle(Notification.CallStyle.forIncomingCall(callerPerson, rejectPendingIntent, fullscreenPendingIntent).setIsVideo(false))
                    .setSmallIcon(R.drawable.ic_stat_phone)
                    .setContentTitle(contact.name)
                    .setContentText("Call Incoming")
                    .setCategory(Notification.CATEGORY_CALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setShowWhen(true)
                    .setOngoing(true)
                    .setColor(ContextCompat.getColor(context, R.color.green))
                    .setFullScreenIntent(audioPendingIntent, true)
                    .setColorized(true)
                    .setColor(Color.WHITE)
                    .setCustomHeadsUpContentView(notificationLayout)
            }

            return builder
        }

        /**
         * Outgoing-call notification. CallStyle.forOngoingCall adds a hang-up button wired to the
         * TERMINATE CALL broadcast, and tapping the body opens CallActivity with
         * "ongoing_call_ringing". requestCode only sets the hang-up PendingIntent's request code.
         */
        fun buildOutgoingCallNotification(context: Context, contact: ContactDetail, requestCode: Int): Notification.Builder {
            val person = Person.Builder()
                .setName(contact.name)
                .setImportant(true)
                .build()

            val intent = createOngoingRingingIntent(context, contact)
            val terminatePendingIntent = createTerminateCallBroadcast(contact, context, requestCode)

           val builder = Notification.Builder(context, context.getString(R.string.ongoing_call_name))
                .setStyle(Notification.CallStyle.forOngoingCall(person, terminatePendingIntent).setIsVideo(false))
                .setContentTitle(contact.name)
                .setContentText("Outgoing Call")
                .setSmallIcon(R.drawable.ic_stat_phone)
                .setLargeIcon(AvatarProcessor.toCircle(AvatarProcessor.get(contact.avatar, context)))
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_CALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentIntent(intent)

            return builder
        }

        /**
         * Active-call notification with the same shape as the outgoing one. Tapping it opens
         * CallActivity with "ongoing_call", and the header shows a chronometer. setUsesChronometer
         * counts up from the when value, which is the moment of building. A builder rebuilt
         * mid-call therefore restarts the timer at 0:00.
         */
        fun buildOngoingCallNotification(context: Context, contact: ContactDetail, notificationId: Int): Notification.Builder {

            val terminateCallIntent = createTerminateCallIntent(contact, context, notificationId)
            val ongoingCallIntent = createOngoingCallIntent(context, contact)
            val person = Person.Builder()
                .setName(contact.name)
                .setImportant(true)
                .build()

            val builder = Notification.Builder(context, context.getString(R.string.ongoing_call_name))
                .setStyle(Notification.CallStyle.forOngoingCall(person, terminateCallIntent))
                .setContentTitle(contact.name)
                .setContentText("Ongoing Call")
                .setSmallIcon(R.drawable.ic_stat_phone)
                .setLargeIcon(AvatarProcessor.toCircle(AvatarProcessor.get(contact.avatar, context)))
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_CALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(true)
                .setUsesChronometer(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentIntent(ongoingCallIntent)

            return builder
        }

    }
}
