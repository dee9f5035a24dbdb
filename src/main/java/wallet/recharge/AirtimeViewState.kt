/*
 * Holds airtime screen state, with hand-written equality, hashing and text over wrapper and
 * payEnabled.
 */
package wallet.recharge

import app.otp.model.ViewState
import com.smile.common.models.PurchaseBundleWrapper

class AirtimeViewState(
    var wrapper: PurchaseBundleWrapper? = null,
    private val payEnabled: Boolean = false
):  ViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirtimeViewState) return false

        if (wrapper != other.wrapper) return false
        if (payEnabled != other.payEnabled) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = wrapper?.hashCode() ?: 0
        // This uses the usual 31 multiplier. For example, a null wrapper with payEnabled true
        // gives 31*0+1 = 1.
        result =  31 * result + if (payEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        var result = "AirtimeViewState("
        // The text labels wrapper as "response".
        result += "response=$wrapper, "
        result += "payEnabled=$payEnabled)"
        return result
    }
}
