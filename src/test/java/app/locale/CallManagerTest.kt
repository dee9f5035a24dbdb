/*
 * Exercises CallManager against linphone Core objects created in the test. otherPhone builds a
 * second Core that registers its own account, answers every incoming call and records received
 * messages. started initialises PrefsStore and CallManager, attaches a Heard recorder as the
 * EventTracker listener and starts the core. configureCore must run before registration reports
 * OK. The static CallManager fields are cleared before and after each test, so no core carries
 * over.
 */
package app.locale

import analytics.events.EventTracker
import android.app.Application
import app.logging3.PrefsStore
import app.sip.SipConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SIP account's registration, a call and a message through the app's CallManager and the linphone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallManagerTest {

    /** What the SIP service would hear, by its EventTracker names. */
    private class Heard : EventTracker {
        /**
         * Each callback appends a fixed word, plus its argument where it has one, so a test
         * asserts which callbacks fired and in what order. For example, logEvent("x", ...) records
         * "notDelivered x" and setUserId("OK") records "ended OK".
         */
        val events = mutableListOf<String>()
        override fun setEnabled(enabled: Boolean) { events += "setEnabled $enabled" }
        override fun flush() { events += "flush" }
        override fun logEvent(event: String, data1: String, data2: String, timestamp: Long) { events += "notDelivered $event" }
        override fun clear() { events += "clear" }
        override fun start() { events += "start" }
        override fun stop() { events += "stop" }
        override fun setLevel(level: Int) { events += "missed $level" }
        override fun reset() { events += "incoming" }
        override fun pause() { events += "pause" }
        override fun setUserId(id: String) { events += "ended $id" }
        override fun resume() { events += "connected" }
        override fun setScreenName(name: String) { events += "error $name" }
        override fun setSessionTimeout(timeout: Long) { events += "delivered $timeout" }
        override fun dispatch() { events += "paused" }
        override fun markSessionStart() { events += "resumedByRemote" }
        override fun sendPending() { events += "resuming" }
        override fun shutdown() { events += "shutdown" }
        override fun setUserProperty(property: String, value: String) { events += "received $property from $value" }
        override fun refresh() { events += "pausedByRemote" }
        override fun onAppForeground() { events += "outgoing" }
    }

    /**
     * One SipConfig shape serves both the app's account and the other phone: domain and proxy
     * ims.test, port 5060, TCP, opus then PCMA audio, and no video codecs.
     */
    private fun config(user: String, password: String) = SipConfig.Builder()
        .setUsername(user).setPassword(password).setDomain("ims.test").setProxy("ims.test").setPort(5060)
        .setTransport("TCP").setAudioCodecs(listOf("opus", "PCMA")).setVideoCodecs(emptyList()).build()

    /** Another phone on the same SIP network, answering every call. */
    private fun otherPhone(user: String): Pair<Core, MutableList<String>> {
        // Each other phone gets its own Core, built from a fresh Factory config and bound to the
        // test application.
        val core = Factory.instance().createCoreWithConfig(Factory.instance().createConfigWithFactory("a", "b"), RuntimeEnvironment.getApplication())
        val got = mutableListOf<String>()
        core.addListener(object : CoreListenerStub() {
            override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
                // Accepts a call as soon as it is received, with params made for that call, so
                // dialling this phone reaches connected.
                if (state == Call.State.IncomingReceived) call.acceptWithParams(core.createCallParams(call))
            }
            override fun onMessageReceived(core: Core, chatRoom: org.linphone.core.ChatRoom, message: org.linphone.core.ChatMessage) {
                // Records each message as sender username, a colon, then the text, e.g.
                // "256700111222: Hello".
                got += "${message.fromAddress.username}: ${message.utf8Text}"
            }
        })
        val cfg = config(user, "secret")
        core.addAuthInfo(cfg.buildAuthInfo())
        // The identity is the TCP address and the server is the plain address, with registration
        // on, so the phone registers on the same domain as the app's account.
        val params = core.createAccountParams().apply { identityAddress = cfg.buildTcpAddress(); serverAddress = cfg.buildAddress(); registerEnabled = true }
        core.addAccount(core.createAccount(params))
        core.start()
        // The returned list stays live: messages received later are appended to it.
        return core to got
    }

    /** The app's call engine started for [username], its listener heard. */
    private fun started(username: String): Pair<CallManager, Heard> {
        // PrefsStore is initialised before the singleton, and the listener is attached before
        // startCore, so events from the start are recorded.
        val app = RuntimeEnvironment.getApplication()
        PrefsStore.initialize(app)
        CallManager.init(app)
        val manager = CallManager.getInstance()
        val heard = Heard()
        manager.setListener(heard)
        manager.startCore(config(username, "pw"))
        return manager to heard
    }

    /** A new call engine for each test: no core, account, listener or call left from another test, or to the next. */
    @Before @After
    fun freshCallManager() {
        // Sets both static fields, instance and coreContext, to null by reflection.
        for (field in listOf("instance", "coreContext")) CallManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theAccountRegistersAndCallsAndMessagesReachTheOtherPhone() {
        val (manager, heard) = started("256700111222")
        // Right after startCore the status is UNKNOWN; only configureCore brings it to OK.
        assertEquals("UNKNOWN", manager.getRegistrationStatus())

        manager.configureCore(RuntimeEnvironment.getApplication())

        assertEquals("OK", manager.getRegistrationStatus())
        // Registration must have produced exactly stop, then pause, in the recorder.
        assertEquals(listOf("stop", "pause"), heard.events)

        // The other phone registers only now, after the app's account is already registered.
        val (_, got) = otherPhone("256700333444")
        heard.events.clear()
        manager.dialNumber("256700333444")
        assertTrue(manager.isCallInProgress())
        assertEquals(listOf("outgoing", "connected"), heard.events)
        manager.endLastCall()
        // Ending the call records ended with OK as its argument.
        assertEquals("ended OK", heard.events.last())
        heard.events.clear()
        // No phone is registered for this number, so the call records an error and is not left in
        // progress.
        manager.dialNumber("256700999999")
        assertEquals(listOf("outgoing", "error Number not found"), heard.events)
        assertEquals(false, manager.isCallInProgress())

        manager.findOrCreateChatRoom("256700333444")
        manager.sendMessage("256700333444", "Hello", 42L)
        manager.findOrCreateChatRoom("256700999999")
        manager.sendMessage("256700999999", "Anyone?", 43L)
        // Only the message to the registered phone arrives, under the app's username.
        assertEquals(listOf("256700111222: Hello"), got)
        // Only the last three events are checked: delivered with the id 42 passed to sendMessage,
        // not delivered naming the unknown number, then pause.
        assertEquals(listOf("delivered 42", "notDelivered Message not delivered to 256700999999", "pause"), heard.events.takeLast(3))

        manager.unregisterAccount()
        assertEquals("UNKNOWN", manager.getRegistrationStatus())
    }

    @Test
    fun aNumberThatIsPartOfTheOwnUsernameIsDialled() {
        val (manager, heard) = started("256700111222")
        manager.configureCore(RuntimeEnvironment.getApplication())
        // 700111 is part of the app's username 256700111222; dialling it must still reach this
        // phone and connect.
        otherPhone("700111")
        heard.events.clear()

        manager.dialNumber("700111")
        assertEquals(listOf("outgoing", "connected"), heard.events)
    }
}
