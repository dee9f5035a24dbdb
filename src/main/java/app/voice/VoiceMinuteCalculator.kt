/*
 * Computes an account's voice balance and hands it to the listener as soon as the calculator is
 * constructed. Credits measured in seconds are summed when they match a config whose rating-group
 * text qualifies, and the total is converted to minutes. Unlimited, staff and free credits are
 * left out of the sum and instead set a separate flag.
 */
package app.voice

import com.smile.common.models.AccountsDto
import com.smile.common.models.UnitCredit
import com.smile.common.models.UnitCreditConfigDto
import com.smile.common.models.VoiceMinDto

class VoiceMinuteCalculator(
    private var listener: VoiceMinuteListener?, selectedAccount: AccountsDto
) {
    /**
     * The calculation runs even when the listener is null; only the callback is skipped.
     */
    init {
        val voiceMinDto = calculateVoiceMinutes(selectedAccount)
        listener?.showVoiceBalances(voiceMinDto)
    }


    private fun calculateVoiceMinutes(account: AccountsDto): VoiceMinDto {
        val hasVoiceMinutesAtLeast: List<UnitCreditConfigDto>? = account.unitCreditConfig
        // A null unitCredits list throws here.
        val unitCredits = account.account.unitCredits!!
        val voiceCredits: List<UnitCredit> = unitCredits.filter { it.getUnitType() == "Second" }

        // Calculate the total available voice minutes
        val totalVoiceMinutes =
            if (!hasVoiceMinutesAtLeast.isNullOrEmpty()) {
                var total = 0.00
                for (unitCredit in voiceCredits) {
                    for (config in hasVoiceMinutesAtLeast) {
                        // Each credit is matched to a config by comparing its specification id
                        // with the config id as an Int.
                        if (unitCredit.getUnitCreditSpecificationId() == config.getId().toInt()) {
                            // This is a plain substring test on the regex text, not a regex match.
                            if (config.getWhiteListRatingGroupRegex().contains("[2,3]") || config.getWhiteListRatingGroupRegex().contains(
                                    "[3]"
                                )
                            ) {
                                // Credits named unlimited or staff, or described as free, add
                                // nothing to the total.
                                if (!(unitCredit.getName()!!.equals("unlimited", ignoreCase = true) || unitCredit.getName()!!.equals(
                                        "staff",
                                        ignoreCase = true
                                    ) || unitCredit.getUnitCreditDescription()!!.equals(
                                        "free",
                                        ignoreCase = true
                                    ))
                                ) {
                                    total += unitCredit.getAvailableUnitsRemaining()!!
                                }
                            }
                            // Only the first matching config is taken into account
                            break
                        }
                    }
                }
                total
            } else {
                // With no configs, the total is 0 whatever credits exist.
                0.00
            }

        val isUnlimited = voiceCredits.filter {
            it.getName()!!.equals(
                "unlimited", ignoreCase = true
            ) || it.getName()!!.equals("staff", ignoreCase = true) || it.getUnitCreditDescription()!!.equals(
                "free", ignoreCase = true
            )
        }

        // The flag is 1.0 if any seconds credit is unlimited, staff or free, else 0.0.
        val unlimitedVoiceStatus = if (isUnlimited.isNotEmpty()) 1.0 else 0.0
        // Units are seconds: qualifying credits of 1800 and 600 give 2400 / 60 = 40.0 minutes, and
        // 90 seconds give 1.5.
        val remainingVoiceMinutes = totalVoiceMinutes / 60

        return VoiceMinDto(unlimitedVoiceStatus, remainingVoiceMinutes)
    }
}
