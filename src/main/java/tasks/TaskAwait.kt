/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that has already finished is read at once; otherwise a completion listener on
 * DirectExecutor resumes the coroutine on the thread that completes the task.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passes no token source, so cancelling the awaiting coroutine does not cancel the task.
 */
suspend fun <T> Task<T>.await (): T {
    return awaitWithCancellation(this, null)
}

private suspend fun <T> awaitWithCancellation(task: Task<T>, cancellationTokenSource: CancellationTokenSource?): T {
    if (task.isComplete) {
        val e = task.exception
        // The exception is checked before isCanceled, so a stored exception is rethrown ahead of
        // any cancellation.
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    } else {
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(DirectExecutor) { completedTask ->
                val e = completedTask.exception
                when {
                    e != null -> cont.resumeWithException(e)
                    // A cancelled task cancels the continuation, so the awaiting coroutine gets a
                    // CancellationException.
                    completedTask.isCanceled -> cont.cancel()
                    else -> cont.resume(completedTask.result)
                }
            }
            // With a token source, cancelling the coroutine also cancels the task through that
            // source.
            if (cancellationTokenSource != null) {
                cont.invokeOnCancellation {
                    cancellationTokenSource.cancel()
                }
            }
        }
    }
}
