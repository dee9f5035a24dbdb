package contacts4

import app.otp.model.ViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** MVI presenter base: once a view is attached, binds its intents and hands it every view state on the main thread. */
abstract class BaseIntentPresenter {
    private var view: ViewModelContract? = null

    fun attach(view: ViewModelContract) {
        this.view = view
        bindIntents()
    }

    protected abstract fun bindIntents()

    protected fun <T : Any> intent(binder: (ViewModelContract) -> Observable<T>): Observable<T> = binder(view!!)

    protected fun subscribeViewState(states: Observable<ViewState>, render: (ViewModelContract, ViewState) -> Unit) {
        states.observeOn(AndroidSchedulers.mainThread()).subscribe { view?.let { v -> render(v, it) } }
    }
}
