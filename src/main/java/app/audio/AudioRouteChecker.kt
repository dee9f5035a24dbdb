package app.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.smile.main.SmileApp

/** Tells the call screens whether the call audio goes to a wired headset or a Bluetooth device, where the speaker button does nothing. */
object AudioRouteChecker {

    private fun hasOutput(context: Context, vararg types: Int): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }
    }

    @JvmStatic
    fun isHeadsetConnected(): Boolean = hasOutput(
        SmileApp.appContext,
        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET
    )

    @JvmStatic
    fun isBluetoothConnected(context: Context): Boolean =
        hasOutput(context, AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
}
