/*
 * Checks and requests the two storage permissions and the two contacts permissions, limited to
 * those the app's manifest declares. Each request method reads the package's requested permissions
 * and keeps the matching ones that are not yet granted. It asks the activity for them only if at
 * least one is missing, using request code 1007 for storage and 1008 for contacts, and that code
 * comes back in the activity's permission result. hasStoragePermissions counts the storage
 * permissions that are granted.
 */
package app.logging3

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.util.ArrayList

object PermissionRequester {
    fun requestStoragePermissions(context: Context) {
        // The cast throws ClassCastException if the context is not an Activity, and
        // requestPermissions needs one.
        val activity = context as Activity
        val permissions: MutableList<String> = ArrayList()
        val info = activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.GET_PERMISSIONS
        )

        // requestedPermissions is null when the manifest declares no permissions, and the !! then
        // throws.
        for (p in info.requestedPermissions!!) {
            if (p.equals("android.permission.READ_EXTERNAL_STORAGE")
                || p.equals("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                // True when the permission is still missing, so only ungranted permissions are
                // added to the request.
                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    p
                ) != PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    permissions.add(p)
                }
            }
        }

        // With nothing to ask for, no dialog is shown.
        if (permissions.size == 0) {
            return
        }

        activity.requestPermissions(
            permissions.toTypedArray<String>(),
            1007
        )
    }

    fun requestContactsPermissions(context: Context) {
        val activity = context as Activity
        val permissions: MutableList<String> = ArrayList()
        val info = activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.GET_PERMISSIONS
        )

        for (p in info.requestedPermissions!!) {
            if (p.equals("android.permission.READ_CONTACTS")
                || p.equals("android.permission.WRITE_CONTACTS")
            ) {
                // Same selection as the storage case, applied to the contacts pair.
                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    p
                ) != PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    permissions.add(p)
                }
            }
        }

        if (permissions.size == 0) {
            return
        }

        activity.requestPermissions(
            permissions.toTypedArray<String>(),
            1008
        )
    }

    fun hasStoragePermissions(context: Context): Boolean {
        val hasPermissions: MutableList<String> = ArrayList()
        val info = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        )

        for (p in info.requestedPermissions!!) {
            if (p.equals("android.permission.READ_EXTERNAL_STORAGE")
                || p.equals("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    p
                ) == PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    hasPermissions.add(p)
                }
            }
        }

        // Example: with both storage permissions declared and only READ granted, the size is 1 and
        // the result is false. If the manifest declares only one of the two, the result can never
        // be true.
        return hasPermissions.size == 2
    }
}
