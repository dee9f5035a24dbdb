package app.scheduler

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The background scheduler the use cases run their store calls on. */
object IoScheduler {
    fun scheduler(): Scheduler = Schedulers.io()
}
