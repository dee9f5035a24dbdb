package share

import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable

/** What the data share screen gives its presenter: the volume text, confirmed share requests, and a render of each state. */
interface DataBundleContract {
    fun observePurchaseRequests(): Observable<Triple<Long, Long, String>>
    fun observeVolumeText(): Observable<String>
    fun renderState(viewState: ViewState)
}
