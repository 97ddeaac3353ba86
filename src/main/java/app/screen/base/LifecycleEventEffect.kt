package app.screen.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Remember the latest version of the event callback
    val eventHandler = rememberUpdatedState(onEvent)
    // Remember the latest version of the lifecycle owner
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keying on the owner re-registers the observer when the owner changes; callback changes alone
    // do not restart the effect.
    DisposableEffect(lifecycleOwner.value) {
        // Read inside the effect so the lifecycle matches the owner this effect was keyed on.
        val lifecycle = lifecycleOwner.value.lifecycle
        // Create an observer that triggers the remembered callback for every lifecycle event
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)
        // Remove the observer when the effect leaves the Composition
        LifecycleDisposable(lifecycle, observer)
    }
}
