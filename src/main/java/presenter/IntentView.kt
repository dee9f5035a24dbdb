package presenter

import checkout.CheckoutViewModel
import io.reactivex.rxjava3.core.Observable
import state.reducer.CacheAware

/** The NIN update screen as its presenter reads it: the typed NIN, the submit clicks with the form's state, and each rendered state. */
interface IntentView : CacheAware {
    fun ninChanges(): Observable<String>
    fun submitClicks(): Observable<CheckoutViewModel>
}
