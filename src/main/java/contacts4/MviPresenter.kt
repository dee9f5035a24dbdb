package contacts4

import app.otp.model.ViewState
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
        rx3.add(states.map { it to (it as? ViewState)?.code }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(deliver(render)))
    }

    protected fun <S : Any> subscribeViewState(states: io.reactivex.Observable<S>, render: (V, S) -> Unit) {
        rx2.add(states.map { it to (it as? ViewState)?.code }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(deliver(render)))
    }

    /**
     * The reducers change one state in place and render runs later on the main thread: each state reaches the view with
     * the code it was reduced with, save that a code the view has marked handled (code = 1) is not handed again by the
     * state reduced next with the same code (as a reducer that leaves the code as it was gives).
     */
    private fun <S : Any> deliver(render: (V, S) -> Unit): (Pair<S, Int?>) -> Unit {
        var last: Int? = null
        return { (s, code) ->
            if (s is ViewState && code != null && (code != last || s.code != 1)) s.code = code
            last = code
            view?.let { render(it, s) }
        }
    }
}
