/*
 * Switches call audio by setting the AudioManager's speakerphone and Bluetooth SCO flags, and
 * reports which outputs are attached. The earpiece route is the base step: the headset and speaker
 * routes both run it first, so any of these three turns SCO off if it was on.
 */
package utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.locale.CallManager
import org.linphone.core.Call

/** Routes call audio between earpiece, speaker, wired headset and Bluetooth through the AudioManager. */
object AudioRouteManager {

    /**
     * Looked up from CallManager.appContext on each access; no AudioManager is kept.
     */
    private val audioManager: AudioManager
        get() = CallManager.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * True when any attached output device has one of the given types.
     */
    private fun hasOutput(vararg types: Int) =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }

    fun isBluetoothAvailable(): Boolean = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)

    fun isUsingBluetooth(): Boolean = audioManager.isBluetoothScoOn

    fun isHeadsetAvailable(): Boolean =
        hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET)

    fun routeToBluetooth(call: Call?) {
        audioManager.isSpeakerphoneOn = false
        // SCO is started before its flag is set; the speaker is turned off first.
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
    }

    /**
     * Same steps as the earpiece route: speaker off and SCO off.
     */
    fun routeToHeadset(call: Call?) = routeToEarpiece(call)

    fun routeToEarpiece(call: Call?) {
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        audioManager.isSpeakerphoneOn = false
    }

    fun routeToSpeaker(call: Call?) {
        // Drops any Bluetooth SCO route before the speaker is turned on.
        routeToEarpiece(call)
        audioManager.isSpeakerphoneOn = true
    }
}
