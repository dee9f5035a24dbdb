package share

import app.otp.model.ViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The data share presenter's base: attachView binds the view's streams once (made); states reach the view on the main thread until detachView. */
abstract class BasePresenter {
    private var view: DataBundleContract? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: DataBundleContract) {
        this.view = view
        made()
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    protected abstract fun made()

    protected fun <T : Any> intent(binder: (DataBundleContract) -> Observable<T>): Observable<T> = binder(view!!)

    protected fun subscribe(states: Observable<ViewState>, render: (DataBundleContract, ViewState) -> Unit) {
        disposables.add(states.observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> view?.let { render(it, s) } })
    }
}
