/*
 * Opens the plans screen of MoreChildrenHosterActivity for a seeded account on SelfcareServer and
 * checks the data bundles its list shows. The BundleListFragment is searched for among the child
 * fragments of the activity's fragments. Once its adapter is set, the test reads the fragment's
 * private binding and the adapter's private items by reflection.
 */
package app.contacts

import app.account.ui.AccountScreens
import android.content.Intent
import android.view.View
import app.binding.SubfilterListBinding
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.SmilePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class BundleListFragmentTest {

    /** In Nigeria (country 1, no filters shown) the plans' Data tab lists the catalogue's data bundles. */
    @Test
    fun theNigerianDataTabListsTheCataloguesDataBundles() {
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        // The account id is stored before the activity is built, so it is in place when the plans
        // screen loads.
        SmilePreferences.getSharedInstance().putLong("accountId", 1502000001L)
        val more = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java,
            Intent().putExtra("fragment_name", "plan_fragment")).setup().get()
        // Each poll looks one level down into child fragment managers and takes the first
        // BundleListFragment that has a view; it yields that fragment's binding only once the list
        // has an adapter, and null keeps the wait going.
        val binding = AccountScreens.waitForValue {
            more.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BundleListFragment && it.view != null }
                ?.let { BundleListFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as SubfilterListBinding }
                ?.takeIf { it.bundleList.adapter != null }
        }

        val adapter = binding.bundleList.adapter!!
        val shown = adapter.javaClass.getDeclaredField("items").apply { isAccessible = true }.get(adapter) as List<*>
        assertEquals(listOf("1GB Monthly", "5GB Monthly"), shown.map { (it as BundleDetail).name })
        // The empty-state text must be hidden while bundles are listed.
        assertEquals(View.GONE, binding.emptyText.visibility)
    }
}
