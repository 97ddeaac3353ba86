/*
 * Lets a suspend function await a worker's ListenableFuture. A finished future is read at once,
 * and an ExecutionException there is rethrown as its cause; otherwise the coroutine suspends until
 * a listener resumes it. Cancelling the coroutine cancels the future and, when a worker stop
 * caused it, stops the worker.
 */
package app.work.runner

import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import tasks.DirectExecutor
import androidx.work.Logger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine

private val tag = Logger.tagWithPrefix("WorkerWrapper")

internal suspend fun <T> awaitFuture(future: ListenableFuture<T>, worker: ListenableWorker): T {
    try {
        if (future.isDone) {
            return future.getUninterruptibly()
        }
    } catch (e: ExecutionException) {
        throw e.nonNullCause()
    }
    return suspendCancellableCoroutine { cont ->
        future.addListener(ResumeListener(future, cont), DirectExecutor)
        // A WorkerStoppedException cause stops the worker with its reason first; the future is
        // then cancelled without interrupting its thread.
        cont.invokeOnCancellation { cause ->
            if (cause is WorkerStoppedException) {
                worker.stop(cause.reason)
            }
            future.cancel(false)
        }
    }
}

// Waits for the result, retrying when interrupted and restoring the interrupt flag afterwards.
private fun <V> Future<V>.getUninterruptibly(): V {
    var isInterrupted = false
    try {
        while (true) {
            try {
                return this.get()
            } catch (e: InterruptedException) {
                isInterrupted = true
            }
        }
    } finally {
        if (isInterrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * The !! throws NullPointerException if the exception has no cause.
 */
private fun ExecutionException.nonNullCause(): Throwable = this.cause!!
