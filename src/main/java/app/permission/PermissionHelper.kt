/*
 * Checks runtime permissions and opens the app's system settings, through an instance obtained
 * from the companion's SingletonHolder with a Context. The single-permission checks go through
 * checkPermission, which asks CallServiceLauncher and logs the outcome, while hasAllPermissions
 * hands the whole check to CallServiceLauncher without logging.
 */
package app.permission

import util.CallServiceLauncher
import util.SingletonHolder
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.linphone.core.tools.Log

class PermissionHelper private constructor(private val context: Context) {

    private fun checkPermission(permission: String): Boolean {
        val granted = CallServiceLauncher.hasPermission(context, permission)
        if (granted) {
            Log.d("[Permission Helper] Permission $permission is granted")
        } else {
            Log.w("[Permission Helper] Permission $permission is denied")
        }
        return granted
    }

    fun openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity; the
        // data Uri names this app's package so the details screen opens for it.
        context.startActivity(Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        })
    }

    fun hasAllPermissions() = CallServiceLauncher.hasAllPermissions(context)
    fun hasContactsPermission(): Boolean = checkPermission(Manifest.permission.READ_CONTACTS)
    fun hasPhoneStatePermission(): Boolean = checkPermission(Manifest.permission.READ_PHONE_STATE)
    fun hasRecordAudioPermission(): Boolean = checkPermission(Manifest.permission.RECORD_AUDIO)
    fun hasWriteContactsPermission(): Boolean = checkPermission(Manifest.permission.WRITE_CONTACTS)
    fun hasBluetoothConnectPermission(): Boolean = checkPermission(Manifest.permission.BLUETOOTH_CONNECT)

    companion object : SingletonHolder<PermissionHelper, Context>(::PermissionHelper)
}
