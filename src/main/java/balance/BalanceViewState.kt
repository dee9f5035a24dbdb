/*
 * Holds the balance screen's state, namely the fetched balance response and a banner list, and
 * picks which account to display using the stored voice number.
 */
package balance

import app.otp.model.ViewState
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.preferences.PreferenceUtils

data class BalanceViewState(
    var response: BalanceDetailWrapper? = null,
    var bannerList: List<Any?>? = null
) : ViewState() {
    /** Returns the account matching the stored number, or the first account when none is stored. */
    fun findAccount(): AccountsDto? {
        val voiceNumber = PreferenceUtils.getSmileVoiceNumber()
        // A null response, null account list or empty account list all give null.
        if (response != null && response?.account != null) {
            if (response?.account!!.isNotEmpty()) {
                return if (voiceNumber.isNullOrEmpty()) {
                    response?.account!![0]
                } else {
                    // A stored number that matches no account gives null here, not the first
                    // account.
                    response?.account?.find { it.smileVoiceNo == voiceNumber }
                }
            }
        }
        return null
    }
}
