package voice

import com.smile.common.models.VoiceMinDto

/** What VoiceMinuteCalculator reports its SMS totals to: the balance screen (AccountBalanceFragment) shows them in its SMS panel. */
interface VoiceUsageView {
    fun showSmsBalances(balances: VoiceMinDto)
}
