/*
 * Receives notification broadcasts and dispatches on the intent's action string. Call actions
 * either start CallActivity with the "remote_contact" extra or set flags on the SmsEventHub
 * singleton. Missed-call and message actions open NavigationActivity at a given fragment. Every
 * handler catches its own exceptions, and so does the dispatcher, so a bad intent ends handling
 * silently.
 */
package com.obderen.common.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.callnotifications.CallNotifier
import app.dialog2.CallAction
import app.locale.CallManager
import app.sms2.SmsEventHub
import com.obderen.R
import com.obderen.ui.callService.CallActivity
import com.obderen.ui.navigationDrawer.NavigationActivity
import contact.ContactDetail as Contact2

class NotificationIntentService : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {

        try {
            // Defaults to 0 when the extra is absent; only rejectCall and terminateCall receive
            // it.
            val id = intent.getIntExtra("NOTIFICATION_ID", 0)
            if (intent.action == "ANSWER_CALL") {
                answerCall(intent,context)
            }
            if ((intent.action == "REJECT CALL")) {
                rejectCall(intent,context, id)
            }
            if ((intent.action == "MISSED CALL")) {
              openMissedCalls(context)
            }
            // For this action both blocks run, in order: the refresh flag is set first, then the
            // enabled flag.
            if ((intent.action == "TERMINATE CALL")) {
                terminateCall(context,id)
            }
            if ((intent.action == "TERMINATE CALL")) {
                // Unlike the other handlers, this one needs a non-null context; a null one throws
                // here and the outer catch ends the dispatch.
                clearCallState(context!!)
            }
            if ((intent.action == "ONGOING CALL")) {
                //Get the remote contact and open callActivity
                openOngoingCall(context, intent)
            }
            if ((intent.action == "INCOMING MESSAGE")) {
             openMessages(intent,context)
            }
        } catch (e:Exception) {

        }
    }

    private fun answerCall(intent: Intent, context: Context?) {
        try {
            // If the extra is missing or of another type, the cast throws and the catch below
            // drops the action, so no activity starts.
            val remoteContact = intent.getSerializableExtra("remote_contact") as Contact2
            val callActivity = Intent(context, CallActivity::class.java)
            // NEW_TASK lets a receiver context start an activity. CLEAR_TOP reuses an existing
            // CallActivity and removes activities above it.
            callActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            callActivity.putExtra(CallAction.key, CallAction.extraValue())
            callActivity.putExtra("remote_contact", remoteContact)

            context!!.startActivity(callActivity)
        } catch (e:Exception) {

        }
    }

    private fun rejectCall(intent: Intent, context: Context?, id: Int) {
        try {
            if (context != null) {
                // The contact status is always reported with this fixed false value.
                val doorToDoor = false
                val remoteContact =
                    intent.getSerializableExtra("remote_contact") as Contact2
                // Cancels the notification whose id came with the intent, which is id 0 if the
                // extra was missing.
                NotificationManagerCompat.from(context).cancel(id)
                SmsEventHub.getInstance().setContactStatus(remoteContact, doorToDoor)
            }
        } catch (e:Exception) {

        }
    }
    private fun openMissedCalls(context: Context?) {
        try {
            // Sets the sync flag before the navigation screen opens, so it is already set when
            // that screen starts.
            SmsEventHub.getInstance().setSync(true)
            val startIntent = Intent(context, NavigationActivity::class.java)
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // NavigationActivity reads these two extras to open the call distributor fragment at
            // tab index 1.
            startIntent.putExtra("fragment_name", R.id.nav_call_distributor)
            startIntent.putExtra("tab_position", 1)
            context!!.startActivity(startIntent)
        } catch (e:Exception) {

        }
    }

    private fun terminateCall(context: Context?, id: Int) {
        try {
            // With a null context nothing is set, and the caller then fails in clearCallState.
            if (context != null) {
                SmsEventHub.getInstance().setRefresh(true)
            }
        } catch (e:Exception) {

        }

    }
    private fun clearCallState(context: Context) {
        SmsEventHub.getInstance().setEnabled(true)
    }

    private fun openMessages(intent: Intent, context: Context?) {
        try {
            // Clears all notifications before opening the conversations list; with a null context
            // this is skipped, and startActivity below throws instead.
            context?.let { CallNotifier(it).cancelAll() }
            val startIntent = Intent(context, NavigationActivity::class.java)
            startIntent.putExtra("fragment_name", R.id.activeConversationsFragment)
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context!!.startActivity(startIntent)
        } catch (e:Exception) {

        }
    }

    private fun openOngoingCall(context: Context?, intent: Intent) {
        try {
            val remoteContact = intent.getSerializableExtra("remote_contact") as Contact2
            val callActivity = Intent(context, CallActivity::class.java)
            callActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // CallActivity is told "ongoing_call_ringing" while an outgoing call is still active,
            // otherwise "ongoing_call".
            if (CallManager.getInstance().isOutgoingCallActive())
                callActivity.putExtra(CallAction.key, "ongoing_call_ringing")
            else callActivity.putExtra(CallAction.key, "ongoing_call")
            callActivity.putExtra("remote_contact", remoteContact)
            context!!.startActivity(callActivity)
        } catch (e:Exception) {

        }

    }
}
