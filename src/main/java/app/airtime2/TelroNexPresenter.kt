/*
 * Drives the airtime view by merging its amount edits and its request intents into one stream of
 * ViewActions, reducing each against the previous ViewState and rendering the result; the
 * interactor, a TelroNexRemoteSource by default, performs the requests.
 */
package app.airtime2

import telronex.TelroNexRemoteSource
import telronex.TelroNexViewState
import app.datashare.change.AirtimeChange
import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class TelroNexPresenter(
    private val interactor: TelroNexInteractor = TelroNexRemoteSource()
) : AirtimePresenter() {

    private fun viewStateReducer(state: ViewState, change: ViewAction): ViewState {
        // Each ViewAction supplies its own reduce, so a new change type needs no branch here.
        return change.reduce(state)
    }

    override fun bind() {
        val airtimeAmountChangeObservable: Observable<AirtimeChange.AirtimeAmountChange> =
            publish {
                it.amountChanges()
            }.map { AirtimeChange.AirtimeAmountChange(it) }

        val telroNexObservable =
            publish {
                it.createRequestStream()
            }.flatMap {
                interactor.sendTelroNex(it)
            }.subscribeOn(Schedulers.io())

        val observable: Observable<ViewAction> =
            Observable.merge(airtimeAmountChangeObservable, telroNexObservable)

        // scan emits the initial TelroNexViewState before any change, so the view renders once
        // on subscribe; each later change is reduced from the latest state.
        subscribe(observable.scan<ViewState>(
            TelroNexViewState(),
            { state, change -> viewStateReducer(state, change) })) {
            view, state -> view.render(state)
        }
    }
}
