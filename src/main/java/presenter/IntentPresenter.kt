/*
 * Turns NIN text changes into NinChange actions and routes each submitted CheckoutViewModel
 * through the interactor. It reduces the merged actions from a new CheckoutViewModel and renders
 * every state on the view cast to CacheAware.
 */
package presenter

import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.otp.model.NinAction
import checkout.CheckoutViewModel
import checkout.DefaultCheckoutInteractor
import state.reducer.CacheAware

class IntentPresenter(
  private val interactor: CheckoutInteractor = DefaultCheckoutInteractor()
) : IntentPresenterBase() {

  override fun bindIntents() {

    val loadIntent: Observable<String> = intent { it.ninChanges() }
    val inputChange = loadIntent.map { NinAction.NinChange(it) }

    val resultIntent: Observable<CheckoutViewModel> = intent { it.submitClicks() }
    // flatMap keeps every submit's route running, so results of overlapping submits may
    // interleave.
    val inputResult = resultIntent.flatMap(interactor::route)

    val mergeObservable: Observable<ViewAction> = Observable.merge(inputChange, inputResult)
    val vsObservable = mergeObservable.scan(CheckoutViewModel() as ViewState, this::viewStateReducer)
    subscribe(vsObservable) { view, t -> (view as CacheAware).render(t) }
  }
}
