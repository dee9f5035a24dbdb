/*
 * Wraps a Linphone Core built from the given config and uses it to answer, place and end calls.
 * Outgoing dialing runs dialNumber → startCall. The text is parsed into an Address; reachability,
 * parameters, optional ZRTP, low-bandwidth mode and a matching From identity are then applied
 * before the invite. Failures before the invite are posted as a localized MessageEvent on
 * statusEvents.
 */
package app.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.locale.ErrorCodes
import app.util.MessageEvent
import app.util.NetworkUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.Config
import org.linphone.core.Core
import org.linphone.core.Factory
import org.linphone.core.MediaEncryption
import org.linphone.core.tools.Log

class CallManager (val context: Context,
                   coreConfig: Config
) {
    val core: Core
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var started: Boolean = false
    val isStarted: Boolean
        get() = started

    /**
     * Built only the first time dialNumber sees text matching Android's phone-number pattern.
     */
    private val lazyCallHandler = lazy {
        return@lazy CallStateHelper(context)
    }
    private val lazyStatus = lazy {
        return@lazy MutableLiveData<MessageEvent>()
    }
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val callHandler by lazyCallHandler
    private val status by lazyStatus
    val statusEvents: LiveData<MessageEvent>
        get() = status
    init {
        core = Factory.instance().createCoreWithConfig(coreConfig, context)
    }

    fun answerCall(call: Call) {
        Log.i(" Answering call $call")
        val params = core.createCallParams(call)
        call.acceptWithParams(params)
    }


    fun dialNumber(to: String) {
        // Matching numbers also go to the helper, but dialing continues either way, and the same
        // text is then parsed by the core.
        if(android.util.Patterns.PHONE.matcher(to).matches()){
            callHandler.processPhoneNumber(to)
        }

        val address = core.interpretUrl(to)
        if (address == null) {
            Log.e("Failed to parse $to, abort outgoing call")
            val message = app.locale.LocalizedText.getLocalizedString(context, ErrorCodes.OUTGOING_CALL_FAILED)
            // Assigning LiveData.value requires the main thread, so dialNumber and startCall must
            // be called there for these error paths.
            status.value = MessageEvent(message)
            return
        }

        startCall(address)
    }

    fun startCall(
        address: Address,
        useZrtp: Boolean = false,
        fromAddress: Address? = null
    ) {
        if (!core.isNetworkReachable) {
            Log.e("Network unreachable, abort outgoing call")
            val message = app.locale.LocalizedText.getLocalizedString(context, ErrorCodes.OUTGOING_CALL_FAILED)
            status.value = MessageEvent(message)
            return
        }

        val params = core.createCallParams(null)
        if (params == null) {
            // The string interpolation itself calls inviteAddress, so the call is still placed
            // with default parameters; removing this log would stop the call.
            Log.w(" Starting call ${core.inviteAddress(address)} without params")
            return
        }

        if (useZrtp) {
            params.mediaEncryption = MediaEncryption.ZRTP
        }

        val lowBandwidth = NetworkUtils2.hasLowBandwidth(context)
        if (lowBandwidth) {
            Log.w("Enabling low bandwidth mode!")
            params.setLowBandwidthEnabled(true)
        }

        if (fromAddress != null) {
            // Use the first proxy config whose identity matches the requested From address
            val proxy = core.proxyConfigList.find {
                val proxyAddress = it.identityAddress
                // If no identity matches, proxy is null, which is assigned as is and skips the log
                // below.
                proxyAddress != null && proxyAddress.weakEqual(fromAddress)
            }
            params.proxyConfig = proxy

            if (params.proxyConfig != null) {
                Log.i(" Using proxy config matching address ${fromAddress.asStringUriOnly()} as From")
            }
        }

        // The interpolated inviteAddressWithParams call is what sends the invite.
        Log.i("Starting call ${core.inviteAddressWithParams(address, params)}")
    }

    fun terminateCall(call: Call) {
        Log.i("Terminating call $call")
        call.terminate()
    }


}
