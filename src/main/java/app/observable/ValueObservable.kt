package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class ValueObservable : Observable<Any>() {
    protected abstract val value: Any

    // Attaches the observer, then emits the current value at once.
    protected override fun subscribeActual(observer: Observer<in Any>) {
        attachObserver(observer)
        observer.onNext(value)
    }

    /**
     * Subscribers through this view get only later values, never the current value when they
     * subscribe.
     */
    fun asObservable(): Observable<Any> {
        return DelegatingObservable()
    }

    protected abstract fun attachObserver(observer: Observer<in Any>)

    // Attaches the observer without emitting the current value.
    private inner class DelegatingObservable : Observable<Any>() {
        protected override fun subscribeActual(observer: Observer<in Any>) {
            this@ValueObservable.attachObserver(observer)
        }
    }
}
