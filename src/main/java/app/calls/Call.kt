/*
 * Holds one call's category, direction, status, editable date text, duration and id, and hands the
 * duration to DateUtils for elapsed-time display.
 */
package app.calls

import app.dialog2.DateUtils
import CallConstants.CallCategory
import CallConstants.CallDirection
import CallConstants.CallStatus

data class Call(
         val callCategory: CallCategory,
    val callType: CallDirection,
    val callStatus: CallStatus,
    var date: String,
    val duration: Long,
    val id:Int = 0
){

    fun formatDuration(): String {
        return DateUtils.formatElapsedTime(duration)
    }
}
