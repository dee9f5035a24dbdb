package app.scheduler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The main-thread scheduler the use cases hand their results back on. */
object MainScheduler {
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
