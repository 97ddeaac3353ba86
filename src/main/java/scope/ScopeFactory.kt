/*
 * Builds a ScopedContext from a given CoroutineContext; how it is built depends on the
 * implementation.
 */
package scope

import kotlin.coroutines.CoroutineContext

interface ScopeFactory {
    fun create(context: CoroutineContext): ScopedContext
}
