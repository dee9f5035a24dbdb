package com.smile.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.contacts2.ActivityCallback
import app.ui.navigation.FragmentUtil
import com.smile.R
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.drawer.DrawerMenuActivity
import home.HomeFragment

/**
 * The signed-in host that login, CongratsFragment and the notifications open, headed by the customer's name.
 * Its home (dashboard_fragment -> HomeBinding, home.HomeFragment) goes into R.id.dashboardContainer.
 */
class DashboardActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        title = SmilePreferences.getSharedInstance().getString("customer_name", "")
        if (savedInstanceState == null) FragmentUtil(this).resetToFragment(HomeFragment(), R.id.dashboardContainer)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return true
    }

    /** A drawer entry opens DrawerMenuActivity, a More entry MoreChildrenHosterActivity, each with its item's id name as "fragment_name". */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.hasSubMenu()) return super.onOptionsItemSelected(item)
        val host = if (item.groupId == R.id.more_group) MoreChildrenHosterActivity::class.java else DrawerMenuActivity::class.java
        startActivity(Intent(this, host).putExtra("fragment_name", resources.getResourceEntryName(item.itemId)))
        return true
    }

    /** ToolbarHelper's hamburger at the root: the drawer is DrawerMenuActivity, a screen of its own, so no drawer is open in this host to close. */
    fun closeDrawerImmediately() = Unit

    /** The callers mark the bottom tab of the screen they put in dashboardContainer; this host has no bottom bar, so there is no tab to mark. */
    fun selectBottomItem(itemId: Int) = Unit
}
