/*
 * Holds one registry per process, created through SingletonHolder from a Context, with an
 * in-memory list of TelecomCall entries.
 */
package app.telecom

import util.SingletonHolder
import android.content.Context
import android.telecom.TelecomManager

class TelecomCallRegistry private constructor(context: Context)
{
    private val telecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    private val connections: ArrayList<TelecomCall?> = ArrayList()

    fun getCallById(callId: String): TelecomCall? {
        for (connection in connections) {
            // Matching ignores case and returns the first hit; null entries never match a non-null
            // callId.
            if (connection?.getCallId().equals(callId, ignoreCase = true)) return connection
        }
        return null
    }

    companion object : SingletonHolder<TelecomCallRegistry, Context>(::TelecomCallRegistry)
}
