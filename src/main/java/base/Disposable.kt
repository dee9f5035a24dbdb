package base

import io.reactivex.rxjava3.disposables.CompositeDisposable

/** MVI presenter base of the state reducers: attachView binds the view's intents once, detachView drops the view and its subscriptions. */
abstract class Disposable {
    protected var view: Any? = null
    protected val subscriptions = CompositeDisposable()

    fun attachView(view: Any) {
        this.view = view
        bindIntents()
    }

    fun detachView() {
        subscriptions.clear()
        view = null
    }

    protected open fun bindIntents() {}
}
