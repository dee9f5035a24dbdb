package app.sms.viewmodel

import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The conversation presenter's base: attachView binds the view's request streams once (made),
 * each action reduces the previous state, and every state reaches the view on the main thread.
 */
abstract class ChatPresenter {
    private var view: ChatStateListener? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: ChatStateListener) {
        this.view = view
        made()
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    protected abstract fun made()

    /** The view's (RxJava 2) request stream, taken into the presenter's RxJava 3 chain. */
    protected fun <T : Any> intent(binder: (ChatStateListener) -> io.reactivex.Observable<T>): Observable<T> =
        Observable.fromPublisher(binder(view!!).toFlowable(BackpressureStrategy.BUFFER))

    protected fun viewStateReducer(previous: ViewState, action: ViewAction): ViewState = action.reduce(previous)

    protected fun subscribeViewState(states: Observable<ViewState>, render: (ChatStateListener, ViewState) -> Unit) {
        // The reducers change one state in place: each state reaches the view with the code it had when it was reduced.
        disposables.add(states.map { it to it.code }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { (s, code) -> s.code = code; view?.let { render(it, s) } })
    }
}
