package app.bundle.purchase

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.models.PurchaseBundleWrapper

/** A bundle order the server took: the purchase state keeps the order (with its payment data) and the code. */
class ViewSuccess(val code: Int, val wrapper: PurchaseBundleWrapper) : ViewAction() {
    override fun reduce(state: ViewState): ViewState {
        (state as PurchaseBundleViewState).wrapper = wrapper
        return state.applySuccess(code = code)
    }
}
