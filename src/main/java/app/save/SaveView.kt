package app.save

import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsAggregateModel
import io.reactivex.rxjava3.core.Observable

/** A screen that hands messages to be saved and shows the result of each save. */
interface SaveView {
    fun getViewStates(): Observable<SmsAggregateModel>
    fun onViewStateChanged(viewState: ViewState)
}
