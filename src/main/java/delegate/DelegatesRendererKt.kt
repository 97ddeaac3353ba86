/*
 * Keeps one DelegatesRenderer across recompositions. A new one is built only when the delegates or
 * parameters sets are unequal to the previous keys.
 */
package delegate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import vallarel.sdk.domain.entities.section.ContentSection

@Suppress("DEPRECATION")
@Composable
fun rememberDelegatesRenderer(
    delegates: Set<Delegate<out ContentSection, out Any>>,
    parameters: Set<Any> = emptySet()
): DelegatesRenderer {
    return remember(delegates, parameters) { DelegatesRenderer(delegates, parameters) }
}
