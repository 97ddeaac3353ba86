/*
 * A CoroutineScope interface that re-declares coroutineContext and adds no members.
 */
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface ScopedContext : CoroutineScope{
    override val coroutineContext: CoroutineContext
}
