/*
 * Builds process description items for the app's own processes. getRunningProcesses queries
 * ActivityManager, keeps only entries whose uid equals the application uid, and marks as default
 * the entry whose name equals the application's process name. getCurrentProcessInfo searches that
 * list for this process's pid and, if it is absent, builds an item from the platform-reported
 * process name with importance 0. Nothing is cached, so each call queries the system again.
 */
package wallet.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import model.ProcessInfo

object ProcessInspector {
    /**
     * Unlike buildProcessInfo, this always marks the item as not the default process.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): model.ProcessInfo.Process.Info.Entry.Item =
        ProcessInfo.Process.Info.Entry.Item.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(false)
            .build()

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isCurrentProcess: Boolean = false,
    ): model.ProcessInfo.Process.Info.Entry.Item =
        ProcessInfo.Process.Info.Entry.Item.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isCurrentProcess)
            .build()

    fun getRunningProcesses(context: Context): List<model.ProcessInfo.Process.Info.Entry.Item> {
        val applicationUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        // A missing or non-ActivityManager service gives null here, and the call chain below then
        // yields an empty list.
        val am = context.getSystemService(Application.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses.orEmpty().filterNotNull()
            .filter { it.uid == applicationUid }
            .map {
                ProcessInfo.Process.Info.Entry.Item.builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setDefaultProcess(it.processName == currentProcessName)
                    .build()
            }
    }

    fun getCurrentProcessInfo(context: Context): model.ProcessInfo.Process.Info.Entry.Item {
        val pid = Process.myPid()
        // The fallback covers an empty or filtered list, such as when no ActivityManager is
        // available.
        return getRunningProcesses(context).firstOrNull { it.pid == pid }
            ?: createProcessInfo(currentProcessName(), pid, 0)
    }

    /**
     * Below API 28 there is no platform call for the name, so an empty string is returned.
     */
    private fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: ""
        } else {
            ""
        }
}
