package bundle

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.bundle.BundleViewState
import com.smile.common.models.BundleDetail

/** The catalogue arrived: the state takes the code and the bundle list. */
class BundleSuccess(val code: Int, val data: ArrayList<BundleDetail>) : ViewAction() {
    override fun reduce(state: ViewState): ViewState =
        state.applySuccess(code = code).also { (it as BundleViewState).data = data }
}
