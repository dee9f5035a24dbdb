/*
 * Loads dialer results each time the visibility intent emits and runs a search for each query
 * intent. Both result streams are merged and folded by viewStateReducer, starting from a new
 * DialerViewState. Each resulting state goes to the view's onViewStateChanged.
 */
package dialer2

import io.reactivex.rxjava3.core.Observable
import app.dialer.ContactSearcher
import app.dialer.DialerViewState
import app.otp.model.ViewState

class DialerPresenter(
  val DialerInteractor: DialerBaseInteractor,
  val DialerSearchInteractor: DialerSearchInteractor = ContactSearcher()
) : BaseDialerPresenter() {
  override fun bindIntents() {

    val recentIntent: Observable<Boolean> = intent { it.getVisibilitySubject() }
    // the emitted flag itself is not used; every emission starts a new request
    val resultObservable = recentIntent.switchMap { DialerInteractor.load() }

    val queryIntent = intent { it.createSearchObservable() }
    // switchMap drops a running search when a newer query pair arrives, so stale results never
    // reach the reducer.
    val searchObservable = queryIntent.switchMap({
      (simpleQuery, items) -> DialerSearchInteractor.search(simpleQuery, items)
    })

    Observable.merge(resultObservable,searchObservable)
      .scan<ViewState>(DialerViewState(),::viewStateReducer)
      .run { subscribeViewState(this){ view,state -> view.onViewStateChanged(state) } }
  }
}
