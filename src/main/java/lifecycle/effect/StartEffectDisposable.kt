/*
 * Tears down a start effect: detaches its lifecycle observer, then runs any pending
 * stop-or-dispose result.
 */
package lifecycle.effect

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class StartEffectDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val lifecycleState: Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // ON_STOP clears this after running it, so a stopped effect is not run again here.
        lifecycleState.element?.onStopOrDispose()
    }
}
