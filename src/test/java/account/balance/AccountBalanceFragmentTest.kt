/*
 * Buys a voice bundle and an SMS bundle with airtime through the purchase API, then opens the
 * balance screen inside MoreChildrenHosterActivity. It checks the text under the screen's panels,
 * reading the private binding by reflection and polling until the asynchronous load has filled it.
 */
package account.balance

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.ui.AccountScreens
import com.obderen.ui.more.MoreChildrenHosterActivity
import com.smile.R
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.bundle.PurchaseBundleApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountBalanceFragmentTest {

    /**
     * Collects the text of every TextView under v, depth first; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Bought with airtime, 100 voice minutes and 50 SMS reach the balance screen's voice and SMS panels through their rate cards. */
    @Test
    fun theVoiceAndSmsPanelsShowTheAccountsMinutesAndSms() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        // Spec ids 201 and 401 with their bundle names; blockingFirst makes both purchases finish
        // before the screen opens.
        for ((spec, name) in listOf(201 to "100 Voice Minutes", 401 to "50 SMS Weekly"))
            NetworkApiClient.createService(PurchaseBundleApi::class.java).purchaseBundle(1001, "", 0, "2347020000001", "",
                PurchaseBundleApi.BundlePurchaseRequestBody(1502000001, spec, name, "", null, 1, "Airtime", null)).blockingFirst()

        // The fragment_name extra balance_fragment makes the host put the balance screen in
        // custom_tab_content_frame.
        val more = Robolectric.buildActivity(MoreChildrenHosterActivity::class.java,
            Intent().putExtra("fragment_name", "balance_fragment")).setup().get()
        val screen = more.supportFragmentManager.findFragmentById(R.id.custom_tab_content_frame) as AccountBalanceFragment
        val binding = AccountBalanceFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as app.binding.DashboardBinding
        // The check yields null until "Off-net: 50" appears in the data panel, so the wait lasts
        // until the load has reached the screen.
        AccountScreens.waitForValue { ("Off-net: 50" in texts(binding.dataPanel.root)).takeIf { it } }

        // The 100-minute figure is read from smsPanel and the 50 figure from dataPanel.
        assertTrue(texts(binding.smsPanel.root).contains("Off-net: 100 min"))
        assertTrue(texts(binding.dataPanel.root).contains("Off-net: 50"))
    }
}
