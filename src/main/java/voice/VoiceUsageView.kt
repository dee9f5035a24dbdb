package voice

import com.smile.common.models.VoiceMinDto

/** What VoiceMinuteCalculator reports its totals to: the balance screen (AccountBalanceFragment) shows them in its voice panel. */
interface VoiceUsageView {
    fun showVoiceBalances(balances: VoiceMinDto)
}
