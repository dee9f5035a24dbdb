package app.airtime2

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.common.network.share.TelroNexApi
import contacts4.MviPresenter
import io.reactivex.rxjava3.core.Observable

/** The airtime-share screen (app.airtime.TelroNexFragment): the typed amount, the confirmed transfers, and the states it renders. */
interface AirtimeContract {
    fun amountChanges(): Observable<String>
    fun createRequestStream(): Observable<TelroNexApi.TelroNexRequestBody>
    fun render(viewState: ViewState)
}

/** Sends an airtime transfer to the server, as the view actions the presenter reduces (telronex.TelroNexRemoteSource). */
interface TelroNexInteractor {
    fun sendTelroNex(requestBody: TelroNexApi.TelroNexRequestBody): Observable<ViewAction>
}

/** The airtime-share presenter's base: attach binds the screen's streams (bind), detach and destroy stop rendering. */
abstract class AirtimePresenter : MviPresenter<AirtimeContract>() {
    protected abstract fun bind()

    override fun bindIntents() = bind()

    protected fun <T> publish(binder: (AirtimeContract) -> T): T = intent(binder)

    protected fun subscribe(states: Observable<ViewState>, render: (AirtimeContract, ViewState) -> Unit) = subscribeViewState(states, render)

    fun destroy() = detach()
}
