/*
 * Feeds VoiceMinuteCalculator a Gson-parsed account with two rate cards and four credits, then
 * checks the totals it pushes to the view. Rate card 7 whitelists groups [2,3] and card 8 only
 * [1].
 */
package voice

import com.google.gson.Gson
import com.smile.common.models.AccountsDto
import com.smile.common.models.VoiceMinDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SMS panel's totals: only credits whose rate card whitelists rating group 3 count; free ones only raise the flag. */
@RunWith(RobolectricTestRunner::class) // VoiceMinDto reads the language preference
class VoiceMinuteCalculatorTest {

    @Test
    fun onlyCreditsOnAGroupThreeRateCardAddUpAndAStaffCreditMarksFreeVoice() {
        // Traced: Talk 30 is on card 7 and adds 30. Talk 20 is on card 8, which lacks group 3, and
        // is skipped. Staff is on card 7 but only sets the free flag, so its 99 is not added. The
        // Byte credit is not SMS and is ignored.
        val account = Gson().fromJson("""{"smileVoiceNo":"2347020000001","friendlyName":"",
            "unitCreditConfig":[{"ID":"7","WhiteListRatingGroupRegex":"[2,3]"},{"ID":"8","WhiteListRatingGroupRegex":"[1]"}],
            "account":{"unitCredits":[
              {"unitType":"SMS","unitCreditSpecificationId":7,"name":"Talk 30","unitCreditDescription":"paid","availableUnitsRemaining":30.0},
              {"unitType":"SMS","unitCreditSpecificationId":8,"name":"Talk 20","unitCreditDescription":"paid","availableUnitsRemaining":20.0},
              {"unitType":"SMS","unitCreditSpecificationId":7,"name":"Staff","unitCreditDescription":"paid","availableUnitsRemaining":99.0},
              {"unitType":"Byte","unitCreditSpecificationId":7,"name":"1GB","unitCreditDescription":"paid","availableUnitsRemaining":5.0}]}}""",
            AccountsDto::class.java)
        var shown: VoiceMinDto? = null

        // The constructor alone runs the calculation and calls showSmsBalances, so no further call
        // is made.
        VoiceMinuteCalculator(object : VoiceUsageView {
            override fun showSmsBalances(balances: VoiceMinDto) { shown = balances }
        }, account)

        // Expects the flag as 1.0 and the total as 30.0, after the trace above.
        assertEquals(VoiceMinDto(1.0, 30.0), shown)
    }
}
