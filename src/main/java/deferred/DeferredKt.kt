package deferred

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

// Creates a deferred value, optionally bound to a parent.
fun <T> a(
    parent: Job? = null,
): CompletableDeferred<T> = CompletableDeferred(parent)

// Completes this deferred with the value or the failure held in the result.
fun <T> CompletableDeferred<T>.c(result: Result<T>): Boolean {
    // A null exception means the result succeeded, so getOrThrow returns the value without
    // throwing.
    val exception = result.exceptionOrNull()
    return if (exception == null) complete(result.getOrThrow()) else completeExceptionally(exception)
}
