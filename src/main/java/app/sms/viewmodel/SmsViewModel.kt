/*
 * Connects eight injected use cases to the view's intent streams and folds their outputs into one
 * stream of view states. made() sends each intent to its use case with switchMap, merges the eight
 * result streams, and scans them through viewStateReducer, starting from an empty SmsViewState.
 * Each resulting state then goes to the view. The constructor parameters are kept unchanged in
 * public properties, which made() reads.
 */
package app.sms.viewmodel

import io.reactivex.rxjava3.core.Observable as o_2
import app.otp.model.ViewState
import com.obderen.arch.model.sms.SmsByNumberUseCase
import com.obderen.arch.model.sms.SmsCountUseCase
import com.obderen.arch.model.sms.SmsNumberVerifyUseCase
import com.obderen.arch.model.sms.SmsViewState

class SmsViewModel(
    SmsInteractor: SmsThreadBaseUseCase,
    clearInteractor: SmsSearchUseCase,
    SaveSmsInteractor: SmsInsertBaseUseCase,
    SmsBlockContactInteractor: ContactSmsBaseUseCase,
    SmsUnBlockContactInteractor: ContactPairUseCase,
    isBlockContactInteractor: SmsNumberVerifyUseCase,
    readInteractor: SmsByNumberUseCase,
    deleteInteractor: SmsCountUseCase
) : ChatPresenter() {

    val smsInteractor = SmsInteractor
    val clearInteractor = clearInteractor
    val saveSmsInteractor = SaveSmsInteractor
    val smsBlockContactInteractor = SmsBlockContactInteractor
    val smsUnBlockContactInteractor = SmsUnBlockContactInteractor
    val isBlockContactInteractor = isBlockContactInteractor
    val readInteractor = readInteractor
    val deleteInteractor = deleteInteractor

    /**
     * switchMap drops a use case's earlier result stream once the same intent emits again, so only
     * the latest request for each intent reaches the state.
     */
    override fun made() {
        // Every view intent is mapped to its interactor; the results are merged and reduced into one view state.
        val combined = o_2.mergeArray(
            intent { it.getNameStream() }.switchMap { smsInteractor.execute(it) },
            intent { it.getTextStream() }.switchMap { clearInteractor.search(it) },
            intent { it.getContactStream() }.switchMap { saveSmsInteractor.execute(it) },
            intent { it.getBlockContactStream() }.switchMap { smsBlockContactInteractor.lookup(it.first, it.second) },
            intent { it.getBlockStream() }.switchMap { smsUnBlockContactInteractor.search(it.first, it.second) },
            intent { it.getCallStream() }.switchMap { isBlockContactInteractor.verifyNumber(it) },
            intent { it.getSubjectStream() }.switchMap { readInteractor.getSmsByNumber(it) },
            intent { it.getSelectionStream() }.switchMap { deleteInteractor.checkCount(it) }
        )
        // scan emits the seed SmsViewState first and then each reduced state; the cast lets the
        // accumulator hold any ViewState the reducer returns.
        val viewState = combined.scan(SmsViewState() as ViewState) { acc, v ->
            viewStateReducer(acc, v)
        }
        subscribeViewState(viewState) { vs, action ->
            vs.onViewStateChanged(action)
        }
    }
}
