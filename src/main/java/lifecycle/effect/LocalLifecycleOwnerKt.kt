package lifecycle.effect

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

/**
 * The CompositionLocal containing the current [LifecycleOwner].
 * Reuses the local from compose-ui when it is present and not deprecated.
 */
@Suppress("UNCHECKED_CAST")
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    runCatching {
        val classLoader = LifecycleOwner::class.java.classLoader!!
        // Looked up by reflection, so compose-ui is not a compile dependency. Any lookup failure
        // falls back below.
        val method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        // A deprecated accessor is skipped. The fallback throws on read unless a value is
        // provided.
        if (method.annotations.none { it is Deprecated }) {
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        } else {
            null
        }
    }.getOrNull()
        ?: staticCompositionLocalOf<LifecycleOwner> { error("CompositionLocal LocalLifecycleOwner not present") }
