/*
 * Builds ThreadFactory instances that name each thread from a prefix plus a counter and log the
 * owning pool's statistics as each thread is created. The prefix is read when a thread is made, so
 * withName must be called before the pool starts its first thread, or the name starts with "null".
 */
package app.executor

import app.logging.Logger
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory() {
    private var namePrefix: String? = null

    /**
     * Returns a new thread.
     *
     * @param runnable
     * a runnable to be executed by new thread instance
     * @return constructed thread
     */
    private fun newThread(
        count: AtomicLong,
        poolExecutor: ThreadPoolExecutor,
        runnable: Runnable
    ): Thread {
        // For prefix LoggerPool this gives LoggerPool-thread-1, then -2; the atomic counter keeps
        // numbers distinct under concurrent creation.
        val name = namePrefix + "-thread-" + count.getAndIncrement()
        val thread = Thread(runnable)
        thread.name = name
        Logger.debug(
            "thread name: " + thread.name +
                ", pool size = " + poolExecutor.corePoolSize +
                ", max pool size = " + poolExecutor.maximumPoolSize +
                ", active threads = " + poolExecutor.taskCount +
                ", queued tasks = " + poolExecutor.queue.size +
                ", completed tasks = " + poolExecutor.completedTaskCount
        )
        return thread
    }

    fun threadFactory(poolExecutor: ThreadPoolExecutor): ThreadFactory {
        // Each call gets its own counter, so two factories from one instance both start at 1.
        val count = AtomicLong(1)
        val threadFactory = ThreadFactory { runnable -> newThread(count, poolExecutor, runnable) }
        return threadFactory
    }

    fun withName(name: String): NamedThreadFactory {
        namePrefix = name
        return this
    }

}
