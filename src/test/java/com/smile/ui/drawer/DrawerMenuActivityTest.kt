package com.smile.ui.drawer

import android.content.Intent
import android.os.Looper
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer
import voucher.RedeemVoucherFragment

/** The dashboard's drawer entry opens DrawerMenuActivity with its key, and the drawer host shows that key's screen. */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuActivityTest {

    @Test
    fun theVoucherEntryOpensTheVoucherScreenInTheDrawerHost() {
        NetworkApiClient.init(SelfcareServer.start())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        shadowOf(dashboard).clickMenuItem(R.id.voucher_fragment)
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(DrawerMenuActivity::class.java.name, opened.component!!.className)
        assertEquals("voucher_fragment", opened.getStringExtra("fragment_name"))

        val drawer = Robolectric.buildActivity(DrawerMenuActivity::class.java, Intent(opened)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RedeemVoucherFragment::class.java, drawer.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass)
    }
}
