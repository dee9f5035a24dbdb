package dialer2

import Hb.Observable
import search.DefaultDialerSearchInteractor
import search.SearchViewState
import state.reducer.CacheAware

class DialerPresenter(
  val DialerInteractor: DialerInteractor,
  val DialerSearchInteractor: DialerSearchInteractor = DefaultDialerSearchInteractor()
) : BaseDialerPresenter() {
  override fun bindIntents() {

    val recentIntent: Observable<Boolean> = intent { it.recentIntent() }
    // the emitted flag itself is not used; every emission starts a new request
    val resultObservable = recentIntent.Z { DialerInteractor.route() }

    val queryIntent = intent { it.queryIntent() }
    // Each query is destructured into simpleQuery and items, both passed to search.
    val searchObservable = queryIntent.Z({
      (simpleQuery, items) -> DialerSearchInteractor.search(simpleQuery, items)
    })

    // scan folds each emission into the previous state via viewStateReducer from a default
    // SearchViewState; rendering throws if the view lacks CacheAware.
    Observable.K(resultObservable,searchObservable)
      .scan(SearchViewState(),::viewStateReducer)
      .run { subscribe(this){ view,state -> (view as CacheAware).render(state) } }
  }
}
