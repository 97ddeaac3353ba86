/*
 * Result of a DisposableEffect that removes a lifecycle observer from its lifecycle when the
 * effect leaves the composition.
 */
package app.screen.base

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleDisposable(
        private val lifecycle: Lifecycle,
        private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = lifecycle.removeObserver(observer)
}
