package app.dialog2

import com.smile.common.models.BundleDetail
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The two buses on which a bundle list hands the bundle picked back to the purchase form it was opened from:
 * the first carries a data bundle with the promo bundle chosen for it (or null), the second a voice bundle.
 * The list pops itself before it posts, so the form subscribes after the post: a bus keeps its last value.
 */
object SharedInstances {

    class Bus<T : Any> {
        private val subject = BehaviorSubject.create<T>()

        fun post(value: T) = subject.onNext(value)

        fun subscribe(onNext: (T) -> Unit): Disposable = subject.subscribe { onNext(it) }
    }

    private val first = Bus<Pair<BundleDetail, BundleDetail?>>()
    private val second = Bus<BundleDetail>()

    @JvmStatic
    fun getFirstInstance() = first

    @JvmStatic
    fun getSecondInstance() = second
}
