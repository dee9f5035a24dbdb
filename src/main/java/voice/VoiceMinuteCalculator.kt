/*
 * Totals the remaining units of an account's SMS-type unit credits that match a whitelisted rate
 * card. It also flags whether any unlimited, staff or free SMS credit exists. Both results go to
 * the view from init, so constructing the object performs the whole calculation. With a null view,
 * the result is computed and dropped.
 */
package voice

import com.smile.common.models.AccountsDto
import com.smile.common.models.UnitCredit
import com.smile.common.models.VoiceMinDto

class VoiceMinuteCalculator (view: VoiceUsageView?, selectedAccount: AccountsDto) {

    private var presenter: VoiceUsageView? = null

    init {
        presenter = view
        val voiceUsage: VoiceMinDto = calculateVoiceTotals(selectedAccount)
        presenter?.showSmsBalances(voiceUsage)
    }

    private fun calculateVoiceTotals (account:AccountsDto): VoiceMinDto{


        var voiceTotal = 0.0

        val rateCards = account.unitCreditConfig
        val voiceList = rateCards

        val accounts = account.account

        // The !! throws if the account carries no unit credit list.
        val unitCredits = accounts.unitCredits!!

        val voiceUnitCredits: MutableList<UnitCredit> = mutableListOf()

        for (unitCreditDto in unitCredits) {
            // Only credits whose unit type is exactly SMS, with matching case, enter either pass
            // below.
            if (unitCreditDto.getUnitType().equals("SMS")) {
                voiceUnitCredits.add(unitCreditDto)
            }
        }

        voiceList?.let {
            if (voiceList.isNotEmpty()) {
                for (smsUC in voiceUnitCredits) {
                    // Only the first rate card matching the specification id counts
                    for (rateCard in voiceList) {
                        // The rate card id is converted to Int before comparing it with the
                        // credit's specification id.
                        if (smsUC.getUnitCreditSpecificationId() == rateCard.getId().toInt()) {
                            val whiteListRegex : String = rateCard.getWhiteListRatingGroupRegex()
                            // The regex text must contain the substring [2,3] or [3]. Otherwise
                            // the search for this credit stops and it adds nothing; for example,
                            // ^[3]$ qualifies and ^[1]$ does not.
                            if (!whiteListRegex.contains("[2,3]") && !whiteListRegex.contains("[3]")) { break }

                            // Name and description are compared ignoring case. For example,
                            // whitelisted credits named bundle with 30 remaining and Staff with 20
                            // give a total of 30.
                            if (!smsUC.getName()!!.equals("unlimited", true) && !smsUC.getName()!!.equals("staff", true) && !smsUC.getUnitCreditDescription()!!.equals("free", true)) {
                                voiceTotal += smsUC.getAvailableUnitsRemaining()!!
                            }
                            // Only the first rate card with a matching id is considered, whether
                            // or not it added units.
                            break
                        }
                    }
                }
            }
        }
        var isFreeVoiceAvailable = 0.0
        val freeUC: MutableList<UnitCredit> = mutableListOf()

        for (smsUC in voiceUnitCredits) {
            // This pass ignores rate cards, so one free-class SMS credit sets the flag even if no
            // rate card matches it.
            if (smsUC.getName()!!.equals("unlimited", true) || smsUC.getName()!!.equals("staff", true) || smsUC.getUnitCreditDescription()!!.equals("free", true)) {
                freeUC.add(smsUC)
            }
        }
        if (freeUC.size > 0) {
            isFreeVoiceAvailable = 1.0
        }

        // The first argument is the flag, 1.0 or 0.0, and the second is the summed remaining
        // units.
        return VoiceMinDto(isFreeVoiceAvailable,voiceTotal)
    }

}
