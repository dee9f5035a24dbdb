/*
 * Wraps one SIP core as a process-wide singleton: the companion's init builds the config and core
 * context once, getInstance returns the single CallManager, and startCore then configures the
 * core, creates and registers the account and attaches coreListener. Core callbacks flow into
 * coreListener, which keeps the last handled call state in private fields, declines incoming calls
 * as busy when another call is in progress, picks the audio route, and reports each outcome to an
 * optional EventTracker given through setListener. Public methods act on the core's calls and on
 * one-to-one chat rooms. sendMessage sends only into the room that findOrCreateChatRoom last
 * selected or created.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import analytics.events.EventTracker
import app.call.CallManager as CoreContext
import app.call.CorePreferences
import app.permission.PermissionHelper
import app.sip.AudioSettings
import app.sip.CoreConfigurator
import app.sip.SipConfig
import app.sip.account.SipAccountManager
import app.sip2.SipCoreHelper
import util.CallServiceLauncher
import telephony.PhoneStateMonitor
import utils.AudioRouteManager
import app.util.NetworkUtils2
import org.linphone.core.Account
import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.ChatMessage
import org.linphone.core.ChatMessageListenerStub
import org.linphone.core.ChatRoom
import org.linphone.core.ChatRoomBackend
import org.linphone.core.Config
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.Reason
import org.linphone.core.RegistrationState
import org.linphone.core.tools.Log

/**
 * Every member reaches the core through the companion's coreContext, so init must have run before
 * any method here is called.
 */
class CallManager {


    /**
     * Only the first ringing call in core order is returned, with or without early media, or null
     * when none rings. answerIncomingCall, declineIncomingCall and getRemoteNumber all act on this
     * one call.
     */
    private fun findIncomingCall() = coreContext.core.calls.firstOrNull {
        it.state == Call.State.IncomingReceived || it.state == Call.State.IncomingEarlyMedia
    }

    /**
     * Every report goes through a safe call, so with no tracker set the call state is still
     * tracked but nothing is reported.
     */
    private var listener : EventTracker? = null
    /**
     * Set by startCore and compared by reference when an account's registration is cleared, so
     * only this account is removed from the core.
     */
    private var account : Account? = null
    /**
     * Stays null when the phone-state permission is missing or creation throws. Incoming calls are
     * then answered by the tracker path without any busy check.
     */
    private var phoneStateListener: PhoneStateMonitor? = null
    private var incomingDeferred = false
    private var chatRoom: ChatRoom? = null
    private var previousCallState : Call.State = Call.State.Idle
    /**
     * Holds one value only: sendMessage overwrites it, and the delivery outcome reports it and
     * resets it to 0. A second send before the first outcome arrives replaces the first timestamp.
     */
    private var messageTimestamp = 0L
    /**
     * Updated at the end of onCallStateChanged and only for states that are handled there.
     * Branches therefore read the previous handled state, and the value is shared across all
     * calls.
     */
    private var currentCallState : Call.State = Call.State.Idle
    private var currentCall: Call? = null
    /**
     * Set when this class declines an incoming call as busy. The Released branch then skips its
     * status report and clears the flag for the next call.
     */
    private var hangupHandled = false
    /**
     * Set by startCore. findOrCreateChatRoom dereferences it with !!, so chat rooms can only be
     * looked up after startCore.
     */
    private var sipConfig : SipConfig? = null


    /**
     * Registered with the core in startCore and removed by removeCoreListener.
     */
    private val coreListener= object : CoreListenerStub() {
        override fun onAccountRegistrationStateChanged(
            core: Core,
            account: Account,
            state: RegistrationState?,
            message: String
        ) {
                Log.d("Registration Message", message)
                Log.d("RegistrationState", state!!.name)
                // A Cleared state removes the account only when it is the one created by
                // startCore. The when below still runs afterwards, and Cleared falls into its else
                // branch, which clears the tracker.
                if (state == RegistrationState.Cleared) {
                    if (account == this@CallManager.account) {
                        SipAccountManager.removeAccount(
                            account,
                            coreContext.core
                        )
                    }
                }
                when (state) {
                    RegistrationState.Progress -> {
                        listener?.stop()
                    }

                    RegistrationState.Failed -> {
                        // Any failure message that contains "HSS", including the exact text,
                        // pauses registration of that account and shuts the tracker down instead
                        // of retrying.
                        if (message == "Forbidden - HSS User Unknown" || message.contains("HSS")) {
                            listener?.shutdown()
                            account.pauseRegister()
                        } else {
                            listener?.start()
                            // The status is read again from the default account. If that account
                            // is itself Failed, getRegistrationStatus returns "FAIL" and the
                            // tracker is cleared right after it was started.
                            notifyRegistrationStatus()
                        }
                    }


                    RegistrationState.Ok -> {
                        listener?.pause()
                    }

                    else -> listener?.clear()
                }
            }


        // Routes core.currentCall by priority: preferred and unused Bluetooth, then Bluetooth when
        // a headset is also present, then the headset alone, then the earpiece when neither device
        // exists. Some cases change nothing. For example, with Bluetooth preferred, already in use
        // and no headset, all four tests fail. The same happens with Bluetooth available, not
        // preferred and no headset.
        override fun onAudioDevicesListUpdated(core: Core) {

            if (corePreferences.isBluetoothPreferred() && !AudioRouteManager.isUsingBluetooth() && AudioRouteManager.isBluetoothAvailable()) {
                Log.w("Audio Routed"," Bluetooth Only")
                AudioRouteManager.routeToBluetooth(core.currentCall)
                listener?.flush()

            } else if (AudioRouteManager.isHeadsetAvailable() && AudioRouteManager.isBluetoothAvailable()) {
                Log.w("Audio Routed"," Bluetooth + Headset")
                AudioRouteManager.routeToBluetooth(core.currentCall)
                listener?.flush()


            } else if (AudioRouteManager.isHeadsetAvailable()) {
                Log.w("Audio Routed"," Headset Only")
                AudioRouteManager.routeToHeadset(core.currentCall)
                listener?.setEnabled(true)

            } else if (!AudioRouteManager.isHeadsetAvailable() && !AudioRouteManager.isBluetoothAvailable()) {
                Log.w("Audio Routed", " Earpiece")
                AudioRouteManager.routeToEarpiece(core.currentCall)
                listener?.setEnabled(false)
            }
        }
        // States without a branch return early, so they never reach the update of currentCallState
        // at the end.
        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {

            android.util.Log.d("TAG", "jdoe_code_status: $state")
            val context = coreContext.context
            when (state) {
                // A monitor reporting a phone call, or an active SIP call from getActiveCall,
                // declines the new call with Busy. getActiveCall leaves out incoming states, so a
                // second call that rings while the first is still ringing is not declined here.
                Call.State.IncomingReceived, Call.State.IncomingEarlyMedia -> {

                    if (phoneStateListener != null) {

                        incomingDeferred = phoneStateListener!!.isInCall()

                        if (incomingDeferred) {
                            hangupHandled = true
                            call.decline(Reason.Busy)
                        } else {
                            // Check is user has already a call
                            if (getActiveCall() != null) {
                                hangupHandled = true
                                call.decline(Reason.Busy)
                            } else {
                                listener?.reset()
                            }
                        }
                    } else {
                        listener?.reset()
                    }
                }
                Call.State.OutgoingInit -> {
                    Log.w("[Call Status]","Init")
                    listener?.onAppForeground()
                }

                Call.State.OutgoingProgress -> {
                    Log.w("[Call Status]","Outgoing Progress")
                    // Only for a single call. Bluetooth is chosen whenever it is available,
                    // without checking the Bluetooth preference.
                    if (core.callsNb == 1 && AudioRouteManager.isBluetoothAvailable()) {
                        AudioRouteManager.routeToBluetooth(call)
                        listener?.flush()
                    }
                }
                Call.State.Connected -> {
                    Log.w("[Call Status]","Connected")
                    listener?.resume()
                }

                Call.State.StreamsRunning -> {
                        // With two calls this branch does nothing at all, so neither audio routing
                        // nor session marking happens for the second call.
                        if (core.callsNb == 1) {

                            Log.w("[Call Status]","Stream Running")

                            currentCall = call
                            previousCallState = Call.State.StreamsRunning

                            // The previous handled state is Connected only when streams start for
                            // the first time after the call connects. The headset wins over
                            // Bluetooth, and Bluetooth is used only when it is preferred.
                            if (currentCallState == Call.State.Connected) {

                                if (AudioRouteManager.isHeadsetAvailable()) {
                                    AudioRouteManager.routeToHeadset(call)
                                    listener?.setEnabled(true)

                                } else if (corePreferences.isBluetoothPreferred() && AudioRouteManager.isBluetoothAvailable()) {
                                    AudioRouteManager.routeToBluetooth(call)
                                    listener?.flush()

                                }
                            }

                            // The previous handled state is PausedByRemote when the remote side
                            // resumes a call it had paused.
                            if (currentCallState == Call.State.PausedByRemote) {
                                listener?.markSessionStart()
                            }
                        }
                }

                // Each error reason maps to a localized screen name. Only reasons not listed here
                // also re-report the registration status.
                Call.State.Error -> {
                    Log.w("[Call Status]","Error")
                    currentCallState = Call.State.Error
                    when (call.errorInfo.reason) {
                        Reason.Declined ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.callDeclined))
                        Reason.Busy ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.userBusy))
                        Reason.IOError ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.ioError))
                        Reason.NotAcceptable ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.notAcceptable))
                        Reason.NotFound ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.notFound))
                        Reason.ServerTimeout ->
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.serverTimeout))
                        Reason.TemporarilyUnavailable ->
                            when (call.errorInfo.phrase) {
                                LocalizedText.getLocalizedString(context, ErrorCodes.unavailablePhrase) ->
                                    listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.unavailableMessage))
                                LocalizedText.getLocalizedString(context, ErrorCodes.alternateUnavailablePhrase) ->
                                    listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.alternateUnavailableMessage))
                                else ->
                                    listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.temporarilyUnavailable))
                            }
                        else -> {
                            listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.callFailed))
                            notifyRegistrationStatus()
                        }
                    }
                }

                // OutgoingRinging has no branch, so currentCallState stays OutgoingProgress while
                // the callee rings. A declined outgoing call is therefore caught here even after
                // ringing.
                Call.State.Released ->
                {
                    Log.w("[Call Status]","Released")

                    if (currentCallState == Call.State.OutgoingProgress &&
                        call.dir == Call.Dir.Outgoing &&
                        call.errorInfo.reason == Reason.Declined) {
                        listener?.setScreenName(LocalizedText.getLocalizedString(context, ErrorCodes.callDeclined))
                    }
                    if (NetworkUtils2.isMissedCall(call.callLog)) {
                        listener?.setLevel(call.core.missedCallsCount)
                    }
                    // The status is reported only for a normal end. It is skipped after Error,
                    // after an outgoing attempt that never connected, and after this class
                    // declined the call as busy.
                    if (currentCallState != Call.State.Error && currentCallState != Call.State.OutgoingProgress && !hangupHandled) {
                        listener?.setUserId(getRegistrationStatus())
                    }
                    // Reset so that the next call starts with the flag clear.
                    hangupHandled = false

                }
                Call.State.PausedByRemote -> {
                    listener?.refresh()
                }
                Call.State.Paused ->  {
                    listener?.dispatch()
                }
                Call.State.Resuming -> {
                    // Reapplies the device-based routing for the resumed call before reporting.
                    onAudioDevicesListUpdated(core)
                    listener?.sendPending()
                }
                else -> return
            }
            currentCallState = state
        }

        // Messages without text or without a sender username are dropped before anything is
        // reported.
        override fun onMessageReceived(core: Core, chatRoom: ChatRoom, message: ChatMessage) {

            val text = message.utf8Text ?: return
            val username = message.fromAddress.username ?: return
            listener?.setUserProperty(text, username)
        }

    }
    /**
     * Reuses a room whose peer username equals the number and whose local username equals the
     * configured username. Otherwise it creates one. chatRoom is reset first, so a failed creation
     * leaves it null.
     */
    fun findOrCreateChatRoom(destPhoneNumber: String) {

        chatRoom = null
        for (room in coreContext.core.chatRooms) {
            if(room.peerAddress.username.equals(destPhoneNumber) && room.localAddress.username.equals(sipConfig!!.username)) {
                chatRoom = room
                return
            }
        }
        createChatRoom(destPhoneNumber )
    }

    /**
     * Sends into whichever room the last findOrCreateChatRoom left, or sends nothing when that is
     * null. The timestamp is stored before sending so that messageListener can report it.
     */
    fun sendMessage(destPhoneNumber: String, message :String , timeStamp : Long){
        messageTimestamp = timeStamp
        val chatMessage: ChatMessage? = chatRoom?.createMessageFromUtf8(message)
        chatMessage?.addListener(messageListener)
        chatMessage?.send()
    }
    /**
     * Builds a basic, unencrypted, one-to-one room from the default account's identity. Whitespace
     * is stripped from the whole address, so number "12 34" becomes "sip:1234@" followed by the
     * domain.
     */
    private fun createChatRoom(destPhoneNumber: String){

        val params = coreContext.core.createDefaultChatRoomParams()
        params.backend = ChatRoomBackend.Basic
        params.setEncryptionEnabled(false)

        params.setGroupEnabled(false)

        if (params.isValid) {
            val to: Address?
            val toStr = "sip:${destPhoneNumber}@${sipConfig?.domain}"
            to = Factory.instance().createAddress(toStr.replace("\\s".toRegex(), ""))
            if (to != null) {
                val room = coreContext.core.createChatRoom(
                    params,
                    coreContext.core.defaultAccount?.params?.identityAddress,
                    arrayOf(to)
                )
                if (room != null) {
                    chatRoom = room
                }
            }
        }
    }


    /**
     * Attached to each message that sendMessage sends, so it sees only outgoing messages.
     */
    private val messageListener = object : ChatMessageListenerStub() {
        override fun onMsgStateChanged(message: ChatMessage, state: ChatMessage.State?) {
            Log.d("Message State", message.errorInfo.phrase)
            when (state) {
                ChatMessage.State.NotDelivered -> {
                    // Only a message with both usernames is logged and has its timestamp reset.
                    // The registration status is re-reported in every case.
                    if (!message.fromAddress.username.isNullOrBlank() && !message.toAddress.username.isNullOrBlank()) {
                        listener?.let {
                            var s = LocalizedText.getLocalizedString(coreContext.context,ErrorCodes.messageNotDelivered)
                            s += " " + message.toAddress.username!!
                            it.logEvent(
                                s,
                                message.fromAddress.username!!,
                                message.toAddress.username!!,
                                messageTimestamp,
                            )
                        }
                        messageTimestamp = 0L
                    }
                    notifyRegistrationStatus()
                }
                ChatMessage.State.Delivered -> {
                    listener?.setSessionTimeout(messageTimestamp)
                    messageTimestamp = 0L
                }
                else -> {
                    Log.d("Message Status:", state!!.name)
                }
            }

        }
    }
    /**
     * Needs READ_PHONE_STATE. When the permission is denied or a SecurityException is thrown,
     * phoneStateListener keeps its previous value.
     */
    private fun createPhoneStateListener(context: Context) {
        val telephonyManager : TelephonyManager
        if (PermissionHelper.getInstance(context).hasPhoneStatePermission() ) {
            try {
                telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                phoneStateListener = CallServiceLauncher.createListener(telephonyManager)
            } catch (se : SecurityException) {
                Log.e("[Context] Failed to create phone state listener: $se, READ_PHONE_STATE Permission Issue")
            }
        } else {
            Log.w("[Context] Can't create phone state listener, READ_PHONE_STATE permission isn't granted")
        }
    }

    fun getMissedCallsCount() = coreContext.core.missedCallsCount

    fun clearMissedCalls() = coreContext.core.resetMissedCallsCount()

    /**
     * With no default account, or any other state, the result is "UNKNOWN".
     * notifyRegistrationStatus and the Released branch consume these four strings.
     */
    fun getRegistrationStatus():String {
        val status : String = when (coreContext.core.defaultAccount?.state) {
            RegistrationState.Ok -> "OK"
            RegistrationState.Failed -> "FAIL"
            RegistrationState.Progress -> "PROGRESS"

            else -> "UNKNOWN"
        }
        return status
    }

    fun sendDtmf(character: String) {
        // Only the first character is sent, so "12" sends '1', and an empty string throws from
        // first().
        coreContext.core.currentCall?.sendDtmf(character.first())
    }
    fun answerIncomingCall() {
        val call = findIncomingCall()
        if (call != null) {
            coreContext.answerCall(call)
        }
    }
    /**
     * Pausing acts on the current call but resuming acts on the last call in the list, which can
     * differ when two calls exist.
     */
    fun togglePause(pause: Boolean) {
        if (pause) {
            val call = coreContext.core.currentCall
            call?.pause()
        } else {
            getLastCall()?.resume()
        }
    }

    fun setMuted(muted: Boolean) {
        // The flag is inverted: muting disables the microphone.
        coreContext.core.isMicEnabled = !muted
    }

    /**
     * Only the first call in the core's list is checked. A second call in an outgoing state is
     * ignored.
     */
    fun isOutgoingCallActive() : Boolean{
        val calls = coreContext.core.calls
        if(calls.isNotEmpty()) {
            val mCall = calls[0]
            val mState = mCall.state

            return mState == Call.State.OutgoingEarlyMedia ||
                    mState == Call.State.OutgoingProgress ||
                    mState == Call.State.OutgoingRinging ||
                    mState == Call.State.OutgoingInit
        }
        return false
    }
    /**
     * Last in core order, used by both resuming and hanging up.
     */
    private fun getLastCall() = coreContext.core.calls.lastOrNull()
    /**
     * Disables registration of the default account. Any exception is printed and swallowed, so
     * callers cannot tell whether it failed.
     */
    fun unregisterAccount(){
        try {
            SipAccountManager.getDefaultAccount(coreContext.core)
                ?.let { SipCoreHelper.disableRegistration(coreContext.core, it) }
        }catch (E: Exception){
            E.printStackTrace()
        }
        }

    fun endLastCall() {
        val call = getLastCall()
        if (call != null) {
            coreContext.terminateCall(call)
        }
    }

    /**
     * Matches outgoing setup, connected, streaming and paused or resuming calls. Ringing incoming
     * calls and ended calls are left out.
     */
    fun getActiveCall() = coreContext.core.calls.firstOrNull {
        it.state == Call.State.OutgoingInit ||
                it.state == Call.State.OutgoingProgress ||
                it.state == Call.State.OutgoingRinging ||
                it.state == Call.State.OutgoingEarlyMedia ||
                it.state == Call.State.Connected ||
                it.state == Call.State.StreamsRunning ||
                it.state == Call.State.Pausing ||
                it.state == Call.State.Paused ||
                it.state == Call.State.PausedByRemote ||
                it.state == Call.State.Resuming
    }
    /**
     * Uses the same state set as getActiveCall and returns true exactly when that method would
     * return a call.
     */
    fun isCallInProgress() : Boolean{
        coreContext.core.calls.forEach {
           if (it.state == Call.State.OutgoingInit ||
               it.state == Call.State.OutgoingProgress ||
               it.state == Call.State.OutgoingRinging ||
               it.state == Call.State.OutgoingEarlyMedia ||
               it.state == Call.State.Connected ||
               it.state == Call.State.StreamsRunning ||
               it.state == Call.State.Pausing ||
               it.state == Call.State.Paused ||
               it.state == Call.State.PausedByRemote ||
               it.state == Call.State.Resuming
           ) {
               return true
           }
        }
        return false
    }

    fun notifyRegistrationStatus(){
        // Nothing happens without a listener. OK pauses tracking, PROGRESS starts it, and FAIL or
        // UNKNOWN clears it.
        when(getRegistrationStatus()) {
            "UNKNOWN" -> listener?.clear()
            "OK" -> listener?.pause()
            "FAIL" -> listener?.clear()
            "PROGRESS" -> listener?.start()

        }
    }
    /**
     * Routes the current call to the speaker or to the earpiece, with no Bluetooth or headset
     * check.
     */
    fun routeAudio(isSpeakerOn : Boolean){


        if (isSpeakerOn) {
            AudioRouteManager.routeToSpeaker(coreContext.core.currentCall)
        }
        if (!isSpeakerOn) {
            AudioRouteManager.routeToEarpiece(coreContext.core.currentCall)
        }
    }

    /**
     * Starts the shared core through SipCoreHelper.
     */
    fun configureCore(context: Context) {
        val core = coreContext.core
        SipCoreHelper.start(core)
    }

    /**
     * Stores the config first because later chat-room methods read it. DTMF is sent via RFC 2833,
     * packet time is set to 20 ms in both directions, and the core allows at most two calls.
     * Logcat and debug logging are switched on every time this runs.
     */
    fun startCore(sipConfig : SipConfig) {
        Factory.instance().enableLogcatLogs(true)
        Factory.instance().setDebugMode(true,"SoftPhone")
        this.sipConfig = sipConfig
        val core: Core = coreContext.core
        corePreferences.setCoreEnabled(true)
        CoreConfigurator.applyTlsCertificates(sipConfig, core, coreContext.context)
        core.setUseRfc2833ForDtmf(true)
        core.setDownloadPtime(20)
        core.setUploadPtime(20)
        core.setMaxCalls(2)

        // The listener is attached before the account is added, so the first registration
        // callbacks reach coreListener.
        SipAccountManager.addListener(coreListener,core)
        createPhoneStateListener(coreContext.context)
        val accountSetup = SipAccountManager.buildAccountParams(sipConfig, core)
        val account = SipAccountManager.createAccount(accountSetup, core,sipConfig)
        this.account = account
        // Auth info is added before the account, so that registration can authenticate once the
        // account is added.
        SipAccountManager.addAuthInfo(sipConfig.buildAuthInfo(), core)
        SipAccountManager.addAccount(account, core)
        CoreConfigurator.applyDefaultAccount(account, core)
        CoreConfigurator.applyKeepAlive(sipConfig,core)
        CoreConfigurator.applyAudioCodecs(sipConfig,core)
        CoreConfigurator.applyVideoCodecs(sipConfig,core)
        CoreConfigurator.applyPushNotification(sipConfig,core)
        CoreConfigurator.applyUserAgent(sipConfig,core)
        CoreConfigurator.applyNatPolicy(sipConfig,core)
        CoreConfigurator.applyImPolicy(sipConfig,core)
        CoreConfigurator.disableVideo(core)
    }

    /**
     * Only the exact string "Busy" declines with Busy, and any other value declines with Declined.
     * Nothing happens when no call is ringing.
     */
    fun declineIncomingCall(reason : String) {
        val call = findIncomingCall()
        if(reason == "Busy") {
            call?.decline(Reason.Busy)
        }else {

            call?.decline(Reason.Declined)
        }

    }

    /**
     * Also removes every account from the core, not only the one created by startCore.
     */
    fun removeCoreListener(){
        coreContext.core.removeListener(coreListener)
        coreContext.core.clearAccounts()
    }

    fun deleteAllChatRooms() {
        val core = coreContext.core
        for (chatRoom in core.chatRooms) {
            core.deleteChatRoom(chatRoom)
        }
    }

    /**
     * Matches the peer username only, so rooms of any local account with that peer are deleted,
     * unlike the lookup in findOrCreateChatRoom.
     */
    fun deleteChatRoomsFor(destPhoneNumber: String) {
        for (chatRoom in coreContext.core.chatRooms) {
            if(chatRoom.peerAddress.username.equals(destPhoneNumber)) {
                coreContext.core.deleteChatRoom(chatRoom)
            }
        }
    }

    /**
     * Works only while a call is ringing in, and returns null otherwise.
     */
    fun getRemoteNumber(): String? {
        val call = findIncomingCall()
        val address = call?.remoteAddress
        return address?.let { NetworkUtils2.getNumber(it) }
    }

    fun setListener(eventTracker: EventTracker?){
        this.listener=eventTracker
    }

    fun updateAudioSettings(audioSettings: AudioSettings) {
        val core = coreContext.core
        CoreConfigurator.applyAudioSettings(audioSettings, core)
    }


    fun dialNumber(destPhoneNumber: String) {
        // Dialing needs the default account to be registered Ok. Otherwise the not-registered
        // screen name is set, and any exception raised while setting it is swallowed.
        if (coreContext.core.defaultAccount?.state == RegistrationState.Ok) {
            // Dialing is refused as busy when the number is the own username. For example,
            // username "1001" and number "1001" are refused, number "100" is dialed.
            if (!(sipConfig?.username).equals(destPhoneNumber)) {
                coreContext.dialNumber(destPhoneNumber)
            } else {
                listener?.setScreenName(LocalizedText.getLocalizedString(coreContext.context,ErrorCodes.userBusy))
            }
        }else{
            try {

                listener?.setScreenName(LocalizedText.getLocalizedString(coreContext.context,ErrorCodes.notRegistered))
            }catch (e: Exception){ }
        }
    }

    /**
     * Holds process-wide state shared by the single instance.
     */
    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance : CallManager?= null

        private val lock = Any()
        private lateinit var coreConfig: Config
        lateinit var coreContext : CoreContext
        lateinit var corePreferences: CorePreferences
        /** The ApplicationContext */
        lateinit var appContext: Context

        /**
         * True when a CoreContext exists, started or not. init then keeps the existing config and
         * context.
         */
        private fun isCoreActive(): Boolean =  this::coreContext.isInitialized


        /**
         * appContext is replaced on every call, but the preferences, config and core context are
         * built only on the first call. Config files are prepared before the factory reads both
         * paths.
         */
        fun init(context:Context) {

            appContext = context

            if (isCoreActive()) return

            corePreferences = CorePreferences(context)
            corePreferences.prepareConfigFiles()

            val factory = Factory.instance()
            coreConfig = factory.createConfigWithFactory(
                corePreferences.getConfigPath(),
                corePreferences.getFactoryConfigPath()
            )
            corePreferences.setConfig(coreConfig)
            coreContext = CoreContext(context,coreConfig)
        }

        /**
         * Creates the instance lazily under lock and returns the same object afterwards. It does
         * not call init, so init must be called separately.
         */
        fun getInstance(): CallManager{
            if (instance == null){
                synchronized(lock) {
                    if (instance == null) {
                        instance = CallManager()
                    }
                }
            }
            return instance!!
        }
    }


}
