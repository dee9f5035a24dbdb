/*
 * Calls VoucherRepository.redeem twice with the same PIN against the SelfcareServer stub. It
 * expects a success first and then a used-voucher error, with the balance credited only once.
 */
package voucher2

import app.account.ui.AccountScreens
import app.otp.model.ViewAction
import app.otp.model.VoucherAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer

@RunWith(RobolectricTestRunner::class)
class VoucherRepositoryTest {

    private fun redeem(pin: String): ViewAction {
        val result = mutableListOf<ViewAction>()
        VoucherRepository().redeem(pin, "2347020000001").subscribe { result += it }
        // The repository's stream emits at least two actions per call; the last one collected is
        // taken as the outcome.
        AccountScreens.waitForValue { (result.size >= 2).takeIf { it } }
        return result.last()
    }

    @Test
    fun redeemingAVoucherCreditsTheAccountOnceAndThenItIsSpent() {
        AccountScreens.signIn("ada@example.com", "secret123", 1001L)

        val first = redeem("1234567890")
        val again = redeem("1234567890")

        assertTrue(first is VoucherAction.VoucherSuccess)
        // 550000 cents after both calls shows that the second redemption added nothing.
        assertEquals(550000.0, SelfcareServer.accounts.first { it.voiceNo == "2347020000001" }.balanceCents, 0.0)
        assertEquals("Voucher has already been used", (again as ViewAction.ViewError).message)
        // The used-voucher error carries code 4 together with its message.
        assertEquals(4, again.code)
    }
}
