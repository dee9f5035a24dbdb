package app.activity

import android.app.Activity

/**
 * Empty overrides let subclasses override only the hooks they need.
 */
open class ActivityCallbacks : BaseFragment {
    override fun onActivityAvailable(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
}
