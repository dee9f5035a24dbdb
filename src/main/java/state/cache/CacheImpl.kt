package state.cache

import app.otp.model.ViewAction
import app.otp.model.ViewState
import com.smile.arch.model.bundle.BundleInteractor
import com.smile.arch.model.bundle.BundleViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import state.reducer.CacheAware
import state.reducer.PartialStateReducer

/**
 * The bundle catalogue's presenter: register loads the bundles once and renders each state on the
 * registered screen; dispose drops the screen and the request.
 */
class CacheImpl(private val loader: BundleLoader = BundleInteractor()) : PartialStateReducer() {

    interface BundleLoader {
        fun loadBundles(): Observable<ViewAction>
    }

    fun register(screen: CacheAware) = attachView(screen)

    fun dispose() = detachView()

    override fun bindIntents() {
        subscriptions.add(
            loader.loadBundles()
                .scan(BundleViewState() as ViewState, ::reduce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> (view as? CacheAware)?.render(state) }
        )
    }
}
