package app.observable

import Hb.o_2
import Hb.s_2

abstract class ValueObservable : o_2<Any?>() {
    protected abstract val value: Any?

    // Attaches the observer, then emits the current value at once.
    protected override fun W(observer: s_2<in Any?>) {
        attachObserver(observer)
        observer.c(value)
    }

    /**
     * Subscribers through this view get only later values, never the current value when they
     * subscribe.
     */
    fun asObservable(): o_2<Any?> {
        return DelegatingObservable()
    }

    protected abstract fun attachObserver(observer: s_2<in Any?>)

    // Attaches the observer without emitting the current value.
    private inner class DelegatingObservable : o_2<Any?>() {
        protected override fun W(observer: s_2<in Any?>) {
            this@ValueObservable.attachObserver(observer)
        }
    }
}
