/*
 * Wraps the activity's toolbar: the constructor finds R.id.toolbar and installs it as the support
 * action bar, and later calls show, hide, retitle or reset it. resetToolbar removes the toolbar's
 * child views and then rebuilds the navigation icon and click handler from the current fragment
 * back stack. Most toolbar accesses sit in try/catch with an empty handler, so a missing toolbar
 * or callback leaves the toolbar unchanged instead of throwing.
 */
package app.ui.navigation

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.contacts2.ActivityCallback
import com.smile.ui.dashboard.DashboardActivity

/**
 * Provides convenience methods for managing a toolbar.
 */
class ToolbarHelper {

    private var activity: ActivityCallback?
    private var toolbar: Toolbar? = null

    constructor(activityCallback: ActivityCallback?) {
        this.activity = activityCallback
        this.toolbar = activity?.findViewById(R.id.toolbar)
        activity?.setSupportActionBar(this.toolbar)
    }


    /**
     * Configure the toolbar navigation behaviour.
     */
    private fun configureNavigation() {
        val resource: Int
        val listener: View.OnClickListener
        try {
            // On DashboardActivity an empty back stack gives the hamburger icon and a
            // drawer-closing click, while any stack entry gives the back arrow and a click that
            // pops one fragment.
            if (activity is DashboardActivity) {
                val stackCount = (activity as DashboardActivity).supportFragmentManager.backStackEntryCount
                if (stackCount == 0) {
                    resource = R.drawable.material_drawer_hamburger
                } else {
                    resource = R.drawable.back_arrow_toolbar;
                }
                if (resource > 0) {
                    this.toolbar!!.setNavigationIcon(resource)
                }
                if (stackCount > 0) {
                    listener = View.OnClickListener { FragmentUtil(activity).popOne() }
                } else {
                    listener = View.OnClickListener { (activity as DashboardActivity).closeDrawerImmediately()}
                }
                this.toolbar!!.setNavigationOnClickListener(listener)
            } else {
                // Other activities get a brand-tinted back arrow that pops one entry;
                // FragmentUtil.popOne finishes the activity when the back stack is empty.
                if (this.activity != null) {
                    this.toolbar?.setNavigationIcon(R.drawable.back_arrow_toolbar);
                    this.toolbar!!.navigationIcon!!.setTint(
                        ContextCompat.getColor(activity!!, R.color.brand_primary)
                    );
                    listener = View.OnClickListener { FragmentUtil(activity).popOne() }
                    this.toolbar!!.setNavigationOnClickListener(listener);
                }
            }
        } catch (e: Exception) {
        }
    }

    fun hideToolbar() {
        try {
            this.toolbar!!.visibility = View.GONE
        } catch (e: Exception) {
        }

    }

    fun resetToolbar() {
        try {
            this.toolbar!!.removeAllViews()
        } catch (e: Exception) {
        }

        // Navigation is configured even when removing the child views failed.
        configureNavigation()
    }

    /**
     * Set the toolbar title value.
     *
     * @param title The title value
     */
    fun setToolbarTitle(title: String?) {
        // A null title leaves the current title unchanged.
        if (title != null) {
            try {
                this.toolbar!!.title = title
            } catch (e: Exception) {
            }

        }
    }

    fun showToolbar() {
        try {
            this.toolbar!!.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

    }
}
