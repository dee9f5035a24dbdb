package app.presenter

import io.reactivex.rxjava3.core.Observable
import state.reducer.CacheAware

/** The account-number screens as IntentPresenter drives them: the typed number, the submitted number, and render. */
interface ViewContract : CacheAware {
    fun submitClicks(): Observable<String>

    fun textChanges(): Observable<String>
}
