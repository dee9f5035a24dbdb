package app.executor

import android.os.Handler
import android.os.Looper
import app.logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppExecutors {

    private val corePoolSize = Runtime.getRuntime().availableProcessors()
    /**
     * For example, 4 processors give 4 core threads and a maximum of 8.
     */
    private val maxPoolSize = corePoolSize.times(2)

    /**
     * Make background thread pool to process long running task in caller
     */
    val poolExecutor: ExecutorService = LoggingPoolExecutor(
        corePoolSize,
        maxPoolSize,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue()
    )

    /**
     * Make disk thread pool to process long running task off main thread
     */
    val diskIO: Executor = Executors.newSingleThreadExecutor()

    /**
     * Executor that runs a task on the main thread
     */
    val mainThread: Executor = MainThreadExecutor()


    private class LoggingPoolExecutor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: BlockingQueue<Runnable>
    ) :
        ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {

        // put waits for space; if the waiting thread is interrupted, the task is logged and not
        // run.
        private fun requeue(runnable: Runnable, executor: ThreadPoolExecutor) {
            try {
                executor.queue.put(runnable)
            } catch (exp: InterruptedException) {
                Logger.error(javaClass.simpleName, arrayOf(exp))
            }
        }

        init {
            // Threads are named LoggerPool-thread-1, LoggerPool-thread-2, and so on.
            threadFactory = NamedThreadFactory().withName("LoggerPool").threadFactory(this)
            // Rejected tasks are put back into the queue, blocking until there is room
            rejectedExecutionHandler = RejectedExecutionHandler { runnable: Runnable, executor: ThreadPoolExecutor ->
                requeue(runnable, executor)
            }
        }
    }

    private class MainThreadExecutor : Executor {

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Posting always queues the command on the main looper, so it runs later even when execute
         * is called from the main thread.
         */
        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }
    }

}
