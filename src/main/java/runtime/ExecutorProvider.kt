package runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The executor on which reported exceptions are rethrown, away from the caller's thread.
 */
internal object ExecutorProvider {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    fun executor(): Executor = executor
}
