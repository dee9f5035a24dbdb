/*
 * Opens DrawerMenuActivity on the voucher screen, fills in the number and voucher fields and taps
 * redeem. It waits for the PurchaseBottomSheetFragment that answers. The shared helper returns
 * that host and sheet, so one test can read the confirmation text and the stubbed balance and the
 * other can press Close.
 */
package voucher

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.account.ui.AccountScreens
import app.binding.ButtonPanelBase
import app.binding.EditCodeBinding
import app.bundle.dialog.PurchaseBottomSheetFragment
import com.smile.ui.drawer.DrawerMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class RedeemVoucherFragmentTest {

    /**
     * Collects the text of every leaf TextView depth-first, in child order. A ViewGroup adds only
     * its children's texts, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Redeems an airtime voucher (unitCreditSpecificationId 0) for 2347020000001 on the voucher screen: its host and the sheet that answers. */
    private fun redeemAnAirtimeVoucher(): Pair<DrawerMenuActivity, Fragment> {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)
        val drawer = Robolectric.buildActivity(DrawerMenuActivity::class.java, Intent().putExtra("fragment_name", "voucher_fragment")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = drawer.supportFragmentManager.fragments.first { it is RedeemVoucherFragment }
        // The fragment keeps its binding in a private field, so it is read by reflection to reach
        // the input views.
        val binding = RedeemVoucherFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as EditCodeBinding

        binding.numberInput.setText("2347020000001")
        binding.voucherInput.setText("1234567890")
        // Lets posted work from the text changes run before the click, so the redeem handler sees
        // both fields filled.
        shadowOf(Looper.getMainLooper()).idle()
        binding.redeemButton.performClick()
        // Waits for a sheet whose view exists, since a fragment that is added but not yet created
        // would make requireView throw in the tests.
        return drawer to AccountScreens.waitForValue { drawer.supportFragmentManager.fragments.firstOrNull { it is PurchaseBottomSheetFragment && it.view != null } }
    }

    /** An airtime voucher redeemed on the voucher screen is confirmed with its value. */
    @Test
    fun anAirtimeVouchersMessageNamesItsValue() {
        val dialog = redeemAnAirtimeVoucher().second
        // Only the start and end of the message are fixed, so the wording between the amount and
        // the number can change.
        assertEquals(true, texts(dialog.requireView()).any { it.startsWith("N500") && it.endsWith("was added to 2347020000001.") })
        // The stubbed server's first account must show 550000 cents after the redemption.
        assertEquals(550000.0, SelfcareServer.accounts[0].balanceCents, 0.0)
    }

    /** The redemption sheet's Close button (the screen's onNegative) leaves the voucher screen, whose host here is not the dashboard. */
    @Test
    fun closingTheRedemptionMessageLeavesTheVoucherScreen() {
        val (drawer, dialog) = redeemAnAirtimeVoucher()
        // The sheet's root is bound to ButtonPanelBase; its secondaryButton is the Close button
        // whose click reaches the screen's onNegative.
        DataBindingUtil.getBinding<ButtonPanelBase>(dialog.requireView())!!.secondaryButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing shows that finish() was requested on the host, rather than the host going
        // back to another screen.
        assertTrue(drawer.isFinishing)
    }
}
