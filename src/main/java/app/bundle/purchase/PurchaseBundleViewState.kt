/*
 * A state object that carries an optional PurchaseBundleWrapper and a submit-button flag; equals,
 * hashCode and toString each cover both fields.
 */
package app.bundle.purchase

import app.otp.model.ViewState
import com.smile.common.models.PurchaseBundleWrapper

class PurchaseBundleViewState(var wrapper:PurchaseBundleWrapper?=null, val submitButtonEnabled:Boolean=false):
    ViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseBundleViewState) return false

        if (wrapper != other.wrapper) return false
        if (submitButtonEnabled != other.submitButtonEnabled) return false

        return true
    }

    /**
     * A null wrapper hashes as 0, so a null wrapper with the flag true gives 0 * 31 + 1 = 1.
     * wrapper is a var, so changing it changes the hash of a state already stored in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = wrapper?.hashCode() ?: 0
        result = 31 * result + if (submitButtonEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PurchaseBundleViewState(response=$wrapper, submitButtonEnabled=$submitButtonEnabled)"
    }
}
