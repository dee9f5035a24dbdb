package share

import app.otp.model.ViewAction
import com.smile.common.network.share.DataShareApi
import io.reactivex.rxjava3.core.Observable

/** Shares data from one account's bundle to others. */
interface ShareInteractor {
    fun shareData(body: DataShareApi.DataShareRequestBody): Observable<ViewAction>
}
