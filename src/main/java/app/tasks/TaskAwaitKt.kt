/*
 * Turns a Play services Task into a suspending call. A task that is already complete returns or
 * throws at once. Otherwise the coroutine suspends until a completion listener resumes it with the
 * result, the exception, or a cancellation.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Passes no token source, so cancelling the coroutine does not cancel the task.
 */
public suspend fun <T : Any?> Task<T>.await(): T = awaitImpl(cancellationHandler = null)

private suspend fun <T : Any?> Task<T>.awaitImpl(
    cancellationHandler: CancellationTokenSource? = null
): T {
    if (isComplete) {
        val e = exception
        return if (e == null) {
            // A canceled task with no exception is reported as a CancellationException rather than
            // as a result.
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result as T
            }
        } else {
            throw e
        }
    }
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) {task->

            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // Cancels the awaiting coroutine, mirroring the fast path above.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        // cancel the token source as well when the await itself is cancelled
        cancellationHandler?.let { handler -> cont.invokeOnCancellation { handler.cancel() } }
    }
}
