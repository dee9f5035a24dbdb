package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.CallLog

/** Call-side helpers: missed calls, numbers of SIP addresses, slow mobile data. */
object NetworkUtils2 {

    fun isMissedCall(callLog: CallLog): Boolean =
        callLog.dir == Call.Dir.Incoming && callLog.status == CallLog.Status.Missed

    fun getNumber(address: Address): String? = address.username

    /** True on 2G mobile data (GPRS, EDGE, CDMA, 1xRTT, iDEN), where calls go in low-bandwidth mode. */
    @Suppress("DEPRECATION")
    fun hasLowBandwidth(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (info == null || info.type != ConnectivityManager.TYPE_MOBILE) return false
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> true
            else -> false
        }
    }
}
