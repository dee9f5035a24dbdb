/*
 * Runs the voice calling and messaging core as a long-lived Android service and connects it to the
 * rest of the app. onCreate builds the repository, the SmsEventHub bridge and the notifier, starts
 * the CallManager core with this service as its listener, then subscribes to the hub's streams. UI
 * requests arrive through those streams and become core calls such as dial, answer, mute, route
 * and send. Core events arrive through the EventTracker overrides and become notifications,
 * database writes and hub signals. The companion flags are process-wide state that other
 * components read, and the serverContact field is shared between the two directions.
 */
package com.obderen.ui.services

import analytics.events.EventTracker
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import app.callnotifications.CallNotifier
import app.calls.Call as CallLogEntry
import app.dialog2.CallAction
import app.dialog2.DateUtils
import app.locale.CallManager
import app.sms.compose.SmsChatFragment
import app.sms.repository.SmsRepository
import app.sms2.SmsEventHub
import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus
import CallConstants.DeliveryStatus
import CallConstants.MessageStatus
import CallConstants.SmsType
import login.LoginManager
import cache.ContactCacheProvider
import com.smile.common.preferences.PreferenceUtils
import com.smile.ui.dashboard.DashboardActivity
import com.obderen.arch.model.sms.SmsAggregateModel
import com.obderen.arch.model.sms.SmsMessage
import contact.ContactDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Registered as the CallManager listener in initLinphone, so the EventTracker overrides below are
 * what that listener exposes.
 */
class SipService : Service(), EventTracker {

    /**
     * The four lateinit fields are assigned only in onCreate, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linphoneWrapper: CallManager
    private lateinit var eventBridge: SmsEventHub
    private lateinit var notificationManager: CallNotifier
    private lateinit var serviceDbOperation: SmsRepository
    private var busy = false
    /**
     * Holds the contact of the current call or of the last incoming SMS. Several paths overwrite
     * it and several read it with !!, so those readers need an earlier writer to have run.
     */
    private var serverContact: ContactDetail? = null
    /**
     * This cache singleton resolves a number to a display name and an avatar.
     */
    private var cryptoHelper = ContactCacheProvider.getInstance()
    /**
     * Collects the hub subscriptions made in subscribeEventBridge so that onDestroy can drop them
     * together.
     */
    private val disposables = CompositeDisposable()


    /**
     * These are static, so other components can read the service state without binding to it.
     */
    companion object {

        //============= service state
        var serviceRunning = false
            // Only this class writes the flag: onStartCommand sets it to true and onDestroy sets
            // it to false.
            private set

        // While this is true, the contact-selected handler ignores requests to dial.
        var callActive = false

        var isNotifyPending = false

        var isRinging = false

        var lastCallTime: Date? = null

        // Once this is true, onTaskRemoved schedules no further restart for the life of the
        // process.
        var restartScheduled = false


    }



    /**
     * The order matters here: the listener is attached before startCore, and the audio settings
     * and configureCore follow the start. If no country code is selected, the !! throws inside
     * onCreate.
     */
    private fun initLinphone() {
        linphoneWrapper = CallManager.getInstance()
        linphoneWrapper.setListener(this)
        val countryPrefix = PreferenceUtils.getSelectedCountryCode()!!
        linphoneWrapper.startCore(LoginManager.settingsForCountry(countryPrefix))
        linphoneWrapper.updateAudioSettings(LoginManager.defaultSettings())

        linphoneWrapper.configureCore(this)

    }

    override fun stop() {
        notificationManager.startForegroundCallService(this, false, CallAction.connected(), R.drawable.ic_phone)
    }

    /**
     * Builds the notification required by startForeground. Tapping it opens DashboardActivity, and
     * the pending intent is immutable with request code 0.
     */
    private fun buildForegroundNotification(): Notification {
        val channelId = getString(R.string.default_notification_channel_id)

        val notificationIntent = Intent(this, DashboardActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )


        return NotificationCompat.Builder(this, channelId)
            .setContentTitle("Nimbus Voice")
            .setContentText("Nimbus Voice service has started!")
            .setSmallIcon(R.drawable.ic_notif_small)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }

    /**
     * Handles an incoming SMS. It resolves the sender into serverContact, builds an unread
     * incoming message and updates the stored aggregate. After the write it shows a notification
     * with the unread count, but only while the chat screen is not resumed.
     */
    override fun setUserProperty(message: String, from: String) {
        // Only the synchronous part runs inside this try. Code in the subscribe callbacks runs
        // later and is not covered by it. A null avatar falls back to an empty image.
        try {
            val strName = cryptoHelper.getDisplayName(from)
            val strAvatar = cryptoHelper.getAvatar(from) ?: ByteArray(0)
            serverContact = ContactDetail(
                name = strName,
                primaryPhoneNumber = from,
                avatar = strAvatar
            )

            val sms = SmsMessage(message, SmsType.INCOMING, DateUtils.currentDateTime(),
                time = DateUtils.formatTime12h(DateUtils.currentDateTime()), messageStatus = MessageStatus.UNREAD)

            val smsAggregateModel = SmsAggregateModel(serverContact!!, sms)

            serviceDbOperation.updateSmsAggregate(smsAggregateModel).subscribe {
                // only notify when the chat screen is not showing
                if (!SmsChatFragment.isResumed()) {
                    serviceDbOperation.loadSmsByNumber(serverContact!!.primaryPhoneNumber)
                        .subscribe { unreadCount: Int ->
                            notificationManager.displayIncomingMessageNotification(
                                serverContact!!,
                                message,
                                unreadCount
                            )
                        }
                }
                // This runs whether or not a notification was shown, so an open chat screen still
                // receives the message.
                eventBridge.sendSmsModel(smsAggregateModel)
            }

        } catch (e: Exception) {
        }
    }
    override fun clear() {
        notificationManager.startForegroundCallService(this, false, CallAction.failed(), R.drawable.negative_button_color)
    }

    override fun start() {
        notificationManager.startForegroundCallService(this, false, CallAction.progress(), R.drawable.ic_phone)
    }

    /**
     * Builds serverContact from the remote party of the current call. Unlike setUserProperty, a
     * missing avatar or number throws here instead of falling back to an empty image.
     */
    override fun reset() {

        val strName =
            cryptoHelper.getDisplayName(linphoneWrapper.getRemoteNumber())
        val stRemoteNum =
            linphoneWrapper.getRemoteNumber()!!
        val strAvatar = cryptoHelper.getAvatar(linphoneWrapper.getRemoteNumber())!!

        serverContact = ContactDetail(
            name = strName,
            primaryPhoneNumber = stRemoteNum,
            avatar= strAvatar

        )
        notificationManager.displayCallNotificationForManufacturer(
            false, serverContact!!
        );
    }

    /**
     * Matches the status string exactly and case-sensitively: "PROGRESS" goes to start, "OK" to
     * pause and "FAIL" to clear. For any other value only callActive and the refresh flag are
     * reset.
     */
    override fun setUserId(Status: String) {
        callActive = false
        eventBridge.setRefresh(false)
        when (Status) {
            "PROGRESS" ->{start()}
            "OK" ->{pause()}
            "FAIL" ->{clear()

            }

        }
    }

    /**
     * Forwards text to the hub; the count handler uses it to report that a call ended.
     */
    override fun setScreenName(message: String) {
        eventBridge.sendMessage(message)
    }

    /**
     * Marks the message delivered, and only after that write completes emits the timestamp signal
     * for the same id.
     */
    override fun setSessionTimeout(messageId: Long) {
        serviceDbOperation.updateDeliveryStatus(messageId, DeliveryStatus.SUCCESSFUL).subscribe {
            eventBridge.emitTimestamp(messageId, true)
        }
    }

    /**
     * Marks the message undelivered, then shows a notification under a fixed placeholder contact
     * and sets the sent flag.
     */
    override fun logEvent(message: String, from: String, to: String, messageId: Long) {
        val contact = ContactDetail("NimbusVoice")
        serviceDbOperation.updateDeliveryStatus(messageId, DeliveryStatus.UNSUCCESSFUL)
            .subscribe {
                notificationManager.displayMessageNotification(contact, message)
                eventBridge.setSent(true)
            }
    }

    override fun onAppForeground() {

    }


    /**
     * Every lateinit field is assigned before the core starts with this service as listener and
     * before any stream handler is subscribed.
     */
    override fun onCreate() {
        super.onCreate()
        serviceDbOperation = SmsRepository(this)
        eventBridge = SmsEventHub.getInstance()

        notificationManager = CallNotifier(this)
        initLinphone()

        subscribeEventBridge()

    }

    /**
     * Each observe call is given the io scheduler and the Android main thread, and each handler
     * maps one UI request onto the core or the notifier.
     */
    private fun subscribeEventBridge() {
        // Starts an outgoing call to the selected contact, unless callActive is set.
        disposables.add(eventBridge.observeContactSelected(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { message: ContactDetail ->
                if (!callActive) {
                    serverContact = message
                    linphoneWrapper.dialNumber(message.primaryPhoneNumber)
                    notificationManager.displayCallNotification(message, this)
                }
            })

        // If the pair's second value is true, the incoming call is answered and lastCallTime is
        // stamped. If it is false, a declined entry with duration 0 is saved first, and only after
        // that write completes is the call declined with reason "Busy" and every notification
        // cancelled.
        disposables.add(eventBridge.observeContactStatus(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe { message: Pair<ContactDetail, Boolean> ->
                if (message.second) {
                    busy = true
                    lastCallTime = Date()
                    notificationManager.displayIncomingCallNotification(message.first, this)
                    linphoneWrapper.answerIncomingCall()

                } else {

                    val callLog = CallLogEntry(
                        CallCategory.AUDIO,
                        CallDirection.INCOMING,
                        CallStatus.DECLINED,
                        DateUtils.currentDateTime(),
                        0
                    );
                    serviceDbOperation.saveCallContact(
                        callLog, message.first
                    )
                        .subscribe {
                            linphoneWrapper.declineIncomingCall("Busy")
                            notificationManager.cancelAll()
                        }
                }
            })

        // A true value ends the last call and reports the registration status; a false value does
        // nothing.
        disposables.add(eventBridge.observeRefresh(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { timestamp: Boolean ->
            if (timestamp) {
                callActive = false
                linphoneWrapper.endLastCall()
                linphoneWrapper.notifyRegistrationStatus()

            }
        })

        // A positive count logs a missed call for serverContact and shows the count; for example,
        // 2 saves one missed entry and the notification shows 2. If serverContact is null, nothing
        // is saved or shown. A count of 0 or less posts the call-ended text instead, and
        // callActive is cleared in every case.
        disposables.add(eventBridge.observeCount(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { count: Int ->
            if(count > 0){
                val logEntry = CallLogEntry(
                    CallCategory.AUDIO, CallDirection.INCOMING, CallStatus.MISSED,
                    DateUtils.currentDateTime(), 0
                )

                if (serverContact != null)serviceDbOperation.saveCallContact(logEntry, serverContact!!)
                    .subscribe {
                        notificationManager.displayMissedCallNotification(false, serverContact!!, count)
                    }
            }else{
                setScreenName(getString(R.string.call_ended))
            }
            callActive =  false
        })

        disposables.add(eventBridge.observeEnabled(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { shutdown: Boolean ->
            if (shutdown) {
                callActive = false
                linphoneWrapper.endLastCall()
                linphoneWrapper.notifyRegistrationStatus()
            }
        })
        // A true value pauses the call and a false value resumes it.
        disposables.add(eventBridge.observeLoading(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { loading: Boolean ->
            if (loading) {
                linphoneWrapper.togglePause(true)
            } else {
                linphoneWrapper.togglePause(false)
            }

        })

        // The boolean is passed straight to routeAudio to turn speaker routing on or off.
        disposables.add(eventBridge.observeActiveFlag(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { speaker: Boolean ->
            if (speaker) {
                linphoneWrapper.routeAudio(true)
            } else {
                linphoneWrapper.routeAudio(false)
            }

        })

        disposables.add(eventBridge.observeContactRemoved(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { contactDetail: ContactDetail  ->
            notificationManager.displayIncomingCallNotification(contactDetail, this)
        })
        disposables.add(eventBridge.observeSync(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { _ ->
            linphoneWrapper.clearMissedCalls()
        })
        // The subject text is not used; any emission clears callActive and reports the
        // registration status.
        disposables.add(eventBridge.observeMessageSubject(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { subject: String ->
            callActive = false
            linphoneWrapper.notifyRegistrationStatus()
        })
        disposables.add(eventBridge.observePhoneNumber(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { name: String ->
            linphoneWrapper.findOrCreateChatRoom(name)
        })
        disposables.add(eventBridge.observeDestPhone(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { name: String ->
            linphoneWrapper.deleteChatRoomsFor(name)
        })
        // Sends with the id already in the aggregate and writes nothing to the database, unlike
        // the two handlers below.
        disposables.add(eventBridge.observeSmsReceived(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { aggregate: SmsAggregateModel ->
            linphoneWrapper.sendMessage(aggregate.contact.primaryPhoneNumber, aggregate.sms.message, aggregate.sms.id.toLong())
        })

        // Saves the message first and sends only after the save completes, using the id that the
        // save returns.
        disposables.add(eventBridge.observeNewChatSms(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { aggregate: SmsAggregateModel ->
            persistAndSyncWithRetry(aggregate)
        })

        disposables.add(eventBridge.observeTextInput(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { input: String ->
            linphoneWrapper.sendDtmf(input)
        })

        disposables.add(eventBridge.observePendingSms(Schedulers.io(), AndroidSchedulers.mainThread()).subscribe { aggregate: SmsAggregateModel ->
            persistAndSync(aggregate)
        })
    }

    /**
     * This pair toggles the read flag: refresh sets it to true and markSessionStart sets it to
     * false.
     */
    override fun refresh() {
        eventBridge.setReadFlag(true)
    }

    override fun flush() {
        eventBridge.setFlagChanged(true)
    }

    /**
     * This pair toggles the selected flag: dispatch sets it to true and sendPending sets it to
     * false.
     */
    override fun dispatch() {
        eventBridge.setSelected(true)
    }

    override fun setEnabled(shutdown: Boolean) {
        eventBridge.setBlocked(shutdown)
    }
    override fun markSessionStart() {
        eventBridge.setReadFlag(false)
    }

    /**
     * Notification id 3 is cancelled before the level is forwarded as the count.
     */
    override fun setLevel(level: Int) {
        notificationManager.cancel(3)
        eventBridge.setCount(level)
    }
    /**
     * Ensures a chat room exists for the number and then sends using the stored row's id.
     * setSessionTimeout and logEvent update delivery status by that same id.
     */
    private fun persistAndSyncWithRetry(smsAggregateModel: SmsAggregateModel) {
                    try {
            serviceDbOperation.saveSmsAggregate(smsAggregateModel).subscribe { messageId: Long ->
            linphoneWrapper.findOrCreateChatRoom(smsAggregateModel.contact.primaryPhoneNumber)
            linphoneWrapper.sendMessage(smsAggregateModel.contact.primaryPhoneNumber, smsAggregateModel.sms.message, messageId)
                }
                } catch (e: Exception) {

                }
            }

    private fun persistAndSync(smsAggregateModel: SmsAggregateModel) {
        serviceDbOperation.saveSmsAggregate(smsAggregateModel).subscribe { messageId: Long ->
            linphoneWrapper.sendMessage(smsAggregateModel.contact.primaryPhoneNumber, smsAggregateModel.sms.message, messageId)
        }
    }
    /**
     * Returning null means this service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun sendPending() {
        eventBridge.setSelected(false)
    }

    override fun pause() {
        notificationManager.startForegroundCallService(this, false, CallAction.ok(), R.drawable.notification_error_background)

    }

    /**
     * Stamps lastCallTime and sends the default SMS before reading serverContact. If serverContact
     * is null, the !! throws after those first two steps have already run.
     */
    override fun resume() {
        try {
            lastCallTime = Date()
            eventBridge.sendDefaultSms()
            notificationManager.displayIncomingCallNotification(serverContact!!, this)
        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * The flags are reset and the subscriptions dropped before super.onDestroy, so no hub handler
     * runs against a destroyed service.
     */
    override fun onDestroy() {
        serviceRunning = false
        isNotifyPending = false
        notificationManager.cancelAll()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Shows the shutdown state, then raises the hub's enabled flag.
     */
    override fun shutdown() {
        notificationManager.startForegroundCallService(
            this, false, CallAction.shutdown(),
            R.drawable.negative_button_color
        )
        eventBridge.setEnabled(true)

    }

    /**
     * When the app's task is removed, this schedules a restart of the service through an alarm.
     * The alarm uses request code 1 and is mutable-by-default before Android S, where flag 0 is
     * still allowed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        if (!restartScheduled) {
            val restartIntent = Intent(applicationContext, SipService::class.java)
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getService(
                    this, 1, restartIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getService(
                    this, 1, restartIntent,
                    0
                )
            }
            val alarm = getSystemService(ALARM_SERVICE) as AlarmManager
            // Kotlin's index-set operator calls AlarmManager.set. The wakeup alarm fires 5000 ms
            // after now, so an elapsedRealtime of 100000 fires at 105000.
            alarm[AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5_000] =
                pendingIntent

            super.onTaskRemoved(rootIntent)
            restartScheduled = true
        }
    }

    /**
     * Promotes the service to foreground with notification id 1 on every start command. The
     * phone-call service type is passed only from Android Q onward, the first level whose
     * startForeground takes a type. START_STICKY asks the system to recreate the service if it is
     * killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceRunning = true
        super.onStartCommand(intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                1,
                buildForegroundNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            )
        } else {
            startForeground(
                1,
                buildForegroundNotification())
        }
        return START_STICKY
    }


}
