package telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/** Follows the cellular call state so a SIP call can be refused while the phone is in a call. */
class PhoneStateMonitor(private var callState: Int = TelephonyManager.CALL_STATE_IDLE) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        callState = state
    }

    fun isInCall(): Boolean = callState != TelephonyManager.CALL_STATE_IDLE
}
