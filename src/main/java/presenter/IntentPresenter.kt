package presenter

import Hb.Observable
import app.otp.model.BasePartialChanges
import app.otp.model.NinAction
import checkout.CheckoutViewModel
import checkout.DefaultCheckoutInteractor
import state.reducer.CacheAware

class IntentPresenter(
  private val interactor: CheckoutInteractor = DefaultCheckoutInteractor()
) : BasePresenter() {

  override fun bindIntents() {

    val loadIntent: Observable<String> = intent { it.loadIntent() }
    // Each loaded string becomes a NinChange action.
    val inputChange = loadIntent.map { NinAction.NinChange(it) }

    val resultIntent: Observable<CheckoutViewModel> = intent { it.resultIntent() }
    val inputResult = resultIntent.u(interactor::route)

    val mergeObservable: Observable<BasePartialChanges> = Observable.merge(inputChange, inputResult)
    // Each change is folded by viewStateReducer into the previous state, starting from a default
    // CheckoutViewModel.
    val vsObservable = mergeObservable.scan(CheckoutViewModel(), this::viewStateReducer)
    // The cast throws if the view does not implement CacheAware.
    subscribe(vsObservable) { view, t -> (view as CacheAware).render(t) }
  }
}
