/*
 * Implements both lifecycle callbacks as no-ops; because the class is open, a subclass can
 * override only the callback it needs.
 */
package app.activity

import android.app.Activity
import com.onesignal.core.internal.application.IActivityLifecycleHandler

open class ActivityCallbacks : IActivityLifecycleHandler {
    override fun onActivityAvailable(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
}
