/*
 * Runs submitted lambdas on the AppExecutors pool: enqueue puts the command in a FIFO queue and
 * dispatches one DrainRunnable, which polls and runs a single command. Drains run concurrently, so
 * commands start in queue order but may finish in any order.
 */
package app.executor

import app.logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class TaskQueue(private var executors: AppExecutors? = AppExecutors()) {

    private var tasks: BlockingQueue<() -> Unit>? = LinkedBlockingQueue()

    private fun dispatch(runnable: Runnable) {
        executors?.let {
            if (!it.poolExecutor.isShutdown)
                it.poolExecutor.execute(runnable)
            else
                Logger.error(TaskQueue::class.java.simpleName, "Unable to add Runnable in queue")
        }
    }

    fun enqueue(command: () -> Unit) {
        tasks?.offer(command)
        // If the pool is shut down, the command stays queued and no drain runs for it.
        dispatch(DrainRunnable())
    }

    inner class DrainRunnable : Runnable {

        private fun drainOne() {
            try {
                // Exceptions from the command are logged here, so one failing task leaves the
                // worker thread running.
                tasks?.poll()?.invoke()
            } catch (ex: Exception) {
                Logger.error(DrainRunnable::class.java.simpleName, arrayOf(ex))
            }
        }

        override fun run() {
            try {
                drainOne()
            } catch (ex: Exception) {
                Logger.error(DrainRunnable::class.java.simpleName, arrayOf(ex))
            }
        }
    }

}
