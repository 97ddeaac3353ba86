package lifecycle.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Runs [effects] every time the lifecycle of [lifecycleOwner] reaches ON_START and runs the returned
 * [LifecycleStopOrDisposeEffectResult] on ON_STOP or when the effect leaves the composition.
 *
 * @param key1 a constant used as a key for the lifecycle effect and remember block
 * @param key2 another constant used as a key for the lifecycle effect and remember block
 * @param lifecycleOwner to be used within the effect.
 * @param effects block that returns a [LifecycleStopOrDisposeEffectResult].
 */

@Composable
fun LifecycleStartEffect(
    key1: Any?, key2: Any?, lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    effects: (fixedLifecycleOwner: FixedLifecycleOwner) -> LifecycleStopOrDisposeEffectResult
) {
    // A new FixedLifecycleOwner is created whenever a key or the owner changes. Because it is a
    // key of the DisposableEffect below, this also restarts the effect.
    val fixedLifecycleOwner = remember(key1, key2, lifecycleOwner) {
        FixedLifecycleOwner(lifecycleOwner.lifecycle)
    }
    startEffectImpl(
        lifecycleOwner = lifecycleOwner, fixedLifecycleOwner = fixedLifecycleOwner, effects = effects
    )
}

@Composable
private fun startEffectImpl(
    lifecycleOwner: LifecycleOwner, fixedLifecycleOwner: FixedLifecycleOwner,
    effects: (FixedLifecycleOwner) -> LifecycleStopOrDisposeEffectResult
) {
    // Changing either key disposes the old observer, which runs any pending stop block, before a
    // new one is registered.
    DisposableEffect(lifecycleOwner, fixedLifecycleOwner) {
        lifecycleOwner.createStartEffect(fixedLifecycleOwner, effects)
    }
}

private fun LifecycleOwner.createStartEffect(
    fixedLifecycleOwner: FixedLifecycleOwner, effects: (FixedLifecycleOwner) -> LifecycleStopOrDisposeEffectResult
): DisposableEffectResult {
    // Shared with the disposable so it sees the result of the latest ON_START.
    val stopOrDispose = Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>()
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            // Overwrites without running the previous result, relying on the lifecycle sending
            // ON_STOP between two ON_START events.
            Lifecycle.Event.ON_START -> stopOrDispose.element = effects(fixedLifecycleOwner)
            Lifecycle.Event.ON_STOP -> {
                stopOrDispose.element?.onStopOrDispose()
                // Cleared so that a dispose after ON_STOP does not run the stop block a second
                // time.
                stopOrDispose.element = null
            }

            else -> return@LifecycleEventObserver
        }
    }
    // If the lifecycle is already STARTED, registering delivers ON_START at once, so effects can
    // run here.
    lifecycle.addObserver(observer)
    return StartEffectDisposable(this, observer, stopOrDispose)
}
