/*
 * Checks two routes out of the dashboard: a drawer item and an item in the More submenu each start
 * a host activity with the item's key in the fragment_name extra, and a host built from that
 * intent shows the matching fragment. Each test points NetworkApiClient at the local
 * SelfcareServer before the dashboard is built. The host is built from a copy of the started
 * intent, and the main looper is idled so pending fragment transactions are committed before the
 * container is read.
 */
package com.smile.ui.drawer

import android.content.Intent
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder
import com.smile.R
import app.balance2.BalanceFragment
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import voucher.RedeemVoucherFragment

/** The dashboard's drawer and More entries open their hosts with their keys, and each host shows that key's screen. */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuActivityTest {

    @Test
    fun theVoucherEntryOpensTheVoucherScreenInTheDrawerHost() {
        NetworkApiClient.init(SelfcareServer.start())
        // No login or seed here; the test only needs the dashboard's menu.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        // clickMenuItem goes through the activity's own menu handling, as a tap would.
        shadowOf(dashboard).clickMenuItem(R.id.voucher_fragment)
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(DrawerMenuActivity::class.java.name, opened.component!!.className)
        assertEquals("voucher_fragment", opened.getStringExtra("fragment_name"))

        // Intent(opened) copies the started intent with its extras, so the host reads the same
        // fragment_name the dashboard sent.
        val drawer = Robolectric.buildActivity(DrawerMenuActivity::class.java, Intent(opened)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RedeemVoucherFragment::class.java, drawer.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass)
    }

    @Test
    fun aMoreEntryOpensItsScreenInTheMoreHost() {
        NetworkApiClient.init(SelfcareServer.start())
        SmilePreferences.getSharedInstance().putLong("accountId", 1502000001L)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        // A MenuBuilder passed to onCreateOptionsMenu holds the inflated items, so one can be
        // picked by id without a toolbar.
        val options = MenuBuilder(dashboard).also { dashboard.onCreateOptionsMenu(it) }
        val menu = options.findItem(R.id.more_menu).subMenu!!
        // The submenu is searched by id rather than by position, so reordering its items does not
        // break the test; first throws if no item has that id.
        val share = (0 until menu.size()).map { menu.getItem(it) }.first { it.itemId == R.id.share_fragment }
        // Called directly, as the framework would on a tap, so the dashboard starts the More host.
        dashboard.onOptionsItemSelected(share)
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoreChildrenHosterActivity::class.java.name, opened.component!!.className)
        assertEquals("share_fragment", opened.getStringExtra("fragment_name"))

        val more = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java, Intent(opened)).setup().get()
        // The host adds its fragment through a transaction that is committed only when the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BalanceFragment::class.java, more.supportFragmentManager.findFragmentById(R.id.custom_tab_content_frame)!!.javaClass)
    }
}
