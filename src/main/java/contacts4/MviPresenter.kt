package contacts4

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * MVI presenter base: attach binds the view's intents once, each intent is read from the attached view,
 * and every view state reaches the view on the main thread until detach.
 */
abstract class MviPresenter<V : Any> {
    private var view: V? = null
    private val rx3 = CompositeDisposable()
    private val rx2 = io.reactivex.disposables.CompositeDisposable()

    fun attach(view: V) {
        this.view = view
        bindIntents()
    }

    fun detach() {
        rx3.clear()
        rx2.clear()
        view = null
    }

    protected abstract fun bindIntents()

    protected fun <T> intent(binder: (V) -> T): T = binder(view!!)

    protected fun <S : Any> subscribeViewState(states: io.reactivex.rxjava3.core.Observable<S>, render: (V, S) -> Unit) {
        rx3.add(states.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { s -> view?.let { render(it, s) } })
    }

    protected fun <S : Any> subscribeViewState(states: io.reactivex.Observable<S>, render: (V, S) -> Unit) {
        rx2.add(states.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { s -> view?.let { render(it, s) } })
    }
}
