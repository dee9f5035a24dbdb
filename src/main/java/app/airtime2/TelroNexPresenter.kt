package app.airtime2

import telronex.TelroNexRemoteSource
import telronex.TelroNexViewState
import app.datashare.change.AirtimeChange
import com.smile.arch.intent.base.BasePartialChanges
import com.smile.arch.intent.base.BaseViewState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import state.reducer.CacheAware

class TelroNexPresenter(
    private val interactor: TelroNexInteractor = TelroNexRemoteSource()
) : AirtimePresenter() {

    private fun viewStateReducer(state: BaseViewState, change: BasePartialChanges): BaseViewState {
        return change.reduce(state)
    }

    override fun bind() {
        val airtimeAmountChangeObservable: Observable<AirtimeChange.AirtimeAmountChange> =
            publish {
                it.viewEvents()
            }.map { AirtimeChange.AirtimeAmountChange(it) }

        val telroNexObservable =
            publish {
                it.actionEvents()
            }.flatMapSingle {
                interactor.sendTelroNex(it)
            }.subscribeOn(Schedulers.io())

        val observable: Observable<AirtimeChange> =
            Observable.merge(airtimeAmountChangeObservable, telroNexObservable)

        // scan emits the initial TelroNexViewState before any change, so the view renders once
        // on subscribe; each later change is reduced from the latest state.
        subscribe(observable.scan(
            TelroNexViewState(),
            { state, change -> viewStateReducer(state, change) })) {
            // The view must implement CacheAware, or this cast throws.
            view, state -> (view as CacheAware).render(state as BaseViewState)
        }
    }
}
